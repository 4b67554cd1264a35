/*
 * Lists the files, images, videos and web shares from one conversation in a grid and opens
 * whichever item is tapped. The conversation comes from the intent extras, and its messages are
 * read through MessageRepository into chatInfos, which FileRecordAdapter shows. onCreate must run
 * initData before initView, because initView uses the filtered list to show or hide the no-result
 * text. initView must run before setadapter, because setadapter needs gridView. A tapped file that
 * is not on disk is downloaded, and the downLoadFile callback updates that message and refreshes
 * the grid.
 */
package com.ralnozo.xfxc.customserver.filerecord;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.CustomServiceInfo;
import com.ralnozo.xfxc.customserver.photo.GalleryActivity;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.util.FileOpenUtils;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.MediaCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileRecordActivity extends BaseActivity {
	private GridView gridView;
	private String friendid;
	private boolean isGroupChat;
	private FileRecordAdapter fileRecordAdapter;
	/**
	 * The adapter gets this same list object, so status changes made to its messages appear once
	 * setadapter calls notifyDataSetChanged.
	 */
	private List<ChatMessage> chatInfos = new ArrayList<ChatMessage>();
	private TextView noResultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_record_activity);
		// A missing "friendid" extra gives null, and a missing "isGroupChat" extra counts as a
		// one-to-one chat.
		friendid = getIntent().getStringExtra("friendid");
		isGroupChat = getIntent().getBooleanExtra("isGroupChat", false);
		initData();
		initView();
		setadapter();
	}

	private void initData() {
		try {
			MessageRepository repository = new MessageRepository(FileRecordActivity.this);
			// Only the first returned record's message list is scanned. A null or empty result
			// leaves chatInfos empty, which makes initView show the no-result text.
			List<CustomServiceInfo> infos = repository.getAllMessageById(friendid, isGroupChat);
			if (infos != null && infos.size() > 0) {
				List<ChatMessage> infoList = infos.get(0).getChatInfos();
				for (int i = 0; i < infoList.size(); i++) {
					ChatMessage info = infoList.get(i);
					// keep only files, images, videos and web shares
					if (info.getMes_Type() == ChatMessage.FILE_TYPE || info.getMes_Type() == ChatMessage.IMAGE_TYPE || info.getMes_Type() == ChatMessage.VIDEO_TYPE
							|| info.getMes_Type() == ChatMessage.WEB_SHARE_TYPE) {
						chatInfos.add(info);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		ImageView left_img = (ImageView) findViewById(R.id.left_bnt);
		left_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				FileRecordActivity.this.finish();
			}
		});
		noResultText = (TextView) findViewById(R.id.myText);
		// chatInfos is assigned at its declaration and never replaced, so only the empty case
		// matters here.
		if (chatInfos == null || chatInfos.size() == 0) {
			noResultText.setVisibility(View.VISIBLE);
		} else {
			noResultText.setVisibility(View.GONE);
		}

		gridView = (GridView) findViewById(R.id.myGrid);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// The position indexes chatInfos directly, because the adapter shows this same
					// list in the same order.
					ChatMessage myMessage = chatInfos.get(position);
					switch (myMessage.getMes_Type()) {
						case ChatMessage.IMAGE_TYPE: // image
							// An image with no local image URL does nothing when tapped.
							if (!TextUtils.isEmpty(myMessage.getLocalImageURL())) {
								// The message reaches GalleryActivity through its static chatInfo
								// field, not through the intent. The intent carries the position
								// as the string "1" plus the conversation extras.
								GalleryActivity.chatInfo = myMessage;
								Intent passIntent = new Intent(FileRecordActivity.this, GalleryActivity.class);
								passIntent.putExtra("position", "1");
								passIntent.putExtra("isGroupChat", isGroupChat);
								passIntent.putExtra("friendid", friendid);
								startActivity(passIntent);
							}
							break;
						case ChatMessage.FILE_TYPE: // file
							// A non-empty path is not enough: the file must also exist on disk,
							// otherwise it is downloaded again.
							if (!TextUtils.isEmpty(myMessage.getLocalFileUrl()) && FileUtils.judgeExists(myMessage.getLocalFileUrl())) {
								File file = new File(myMessage.getLocalFileUrl());
								FileOpenUtils.openFile(file, FileRecordActivity.this);
							} else {
								// The result arrives in downLoadFile(myMessage).downloadFileFinished,
								// which stores it on this message and opens the file when the
								// download succeeds.
								FileUtils.downloadFile(myMessage.getServiceFileUrl(), downLoadFile(myMessage));
								// download in progress
								myMessage.setDownloadType(ChatMessage.DOWNLOADING);
							}
							break;
						case ChatMessage.VIDEO_TYPE: // video
							// Unlike images, videos open the gallery without any check for a local
							// copy.
							GalleryActivity.chatInfo = myMessage;
							Intent passIntent = new Intent(FileRecordActivity.this, GalleryActivity.class);
							passIntent.putExtra("position", "1");
							passIntent.putExtra("isGroupChat", isGroupChat);
							passIntent.putExtra("friendid",friendid);
							startActivity(passIntent);
							break;
						case ChatMessage.WEB_SHARE_TYPE: // web share
							// The message content is used as the address. If no app can view it,
							// startActivity throws, the catch below prints it, and nothing opens.
							Uri uri = Uri.parse(myMessage.getContent());
							Intent it = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(it);
							break;
						default:
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The first call creates the adapter and attaches it. Later calls, from the download callback,
	 * only redraw the existing cells.
	 */
	private void setadapter() {
		try {
			if (fileRecordAdapter == null) {
				fileRecordAdapter = new FileRecordAdapter(this, chatInfos);
				gridView.setAdapter(fileRecordAdapter);
			} else {
				fileRecordAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only downloadFileFinished does any work here, on the message whose file was downloaded. The
	 * other callbacks are empty.
	 */
	public MediaCallback downLoadFile(final ChatMessage customServiceChatInfo) {
		// Each call builds a new callback bound to one message, so simultaneous downloads update
		// their own messages.
		return new MediaCallback() {
			@Override
			public void show(ImageView image, String path) {

			}

			@Override
			public void downloadVideoFinished(String path, ImageView image) {

			}

			@Override
			public void downloadHeadPhotoFinished(ImageView image, String path) {

			}

			@Override
			public void downloadFileFinished(String path) {
				try {
					// Success needs a non-empty path that exists on disk. For example, a path to a
					// file that was not written falls into the failure branch.
					if (!TextUtils.isEmpty(path) && FileUtils.judgeExists(path)) {
						customServiceChatInfo.setLocalFileUrl(path);
						// download succeeded
						customServiceChatInfo.setDownloadType(ChatMessage.DOWNLOAD_SUCCESS);
						FileOpenUtils.openFile(new File(path), FileRecordActivity.this);
					} else {
						// download failed
						customServiceChatInfo.setDownloadType(ChatMessage.DOWNLOAD_FAIL);
					}
					// The grid is refreshed in both branches so the cell reflects the new download
					// status.
					setadapter();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void play(String path) {

			}
		};
	}
}

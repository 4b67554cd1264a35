/*
 * Long-press menu for a collected message that offers copy, forward and delete. Each enabled
 * choice calls the matching CollectionLongClickInterface method and then dismisses. Forward is
 * refused with a toast when a voice, image, video, file or location message has no local copy.
 * Copy is shown only for text-like message types.
 */
package com.ralnozo.xfxc.personal.collection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.ChatMessage;

public class CollectionLongClickDialog extends Dialog {

	public interface CollectionLongClickInterface {
		void clickCopy();
		void clickForward();
		void clickDelete();
	}

	private Context context;
	private CollectionLongClickInterface collectionLongClickInterface;
	private ChatMessage customServiceChatInfo;
	private TextView long_click_copy, long_click_forward, long_click_delete;

	/**
	 * The views are built later, in onCreate. The message must be non-null by then, because init
	 * reads its type unconditionally.
	 */
	public CollectionLongClickDialog(Context context, CollectionLongClickInterface collectionLongClickInterface, ChatMessage customServiceChatInfo) {
		super(context, R.style.GenderDialog);
		this.context = context;
		this.collectionLongClickInterface = collectionLongClickInterface;
		this.customServiceChatInfo = customServiceChatInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.collection_long_click_dialog);
		init();
	}

	private void init() {
		long_click_delete = (TextView) findViewById(R.id.long_click_delete);
		long_click_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With a null listener the tap does nothing and the dialog stays open.
				if (null != collectionLongClickInterface) {
					collectionLongClickInterface.clickDelete();
					dismiss();
				}
			}
		});

		long_click_forward = (TextView) findViewById(R.id.long_click_forward);
		long_click_forward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// media messages can only be forwarded once downloaded
					boolean download_file = true;
					// Each media type is checked against its own local path. For example, an image
					// message with an empty local image URL gets the toast, a dismiss and no
					// callback. Types not listed, such as text or web share, always pass.
					if (customServiceChatInfo.getMes_Type() == ChatMessage.VOICE_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalVoiceURL())) {
						download_file = false;
					} else if (customServiceChatInfo.getMes_Type() == ChatMessage.IMAGE_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalImageURL())) {
						download_file = false;
					} else if (customServiceChatInfo.getMes_Type() == ChatMessage.VIDEO_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalVideoUrl())) {
						download_file = false;
					} else if (customServiceChatInfo.getMes_Type() == ChatMessage.FILE_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalFileUrl())) {
						download_file = false;
					} else if (customServiceChatInfo.getMes_Type() == ChatMessage.LOCATION_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalLocationURL())) {
						download_file = false;
					} else {
						download_file = true;
					}
					if (!download_file) {
						Toast.makeText(context, "请将图片/视频/文件下载后，再转发。", Toast.LENGTH_SHORT).show();
						// The dialog closes after the toast even though nothing was forwarded.
						dismiss();
						return ;
					}
					if (null != collectionLongClickInterface) {
						collectionLongClickInterface.clickForward();
						dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		long_click_copy = (TextView) findViewById(R.id.long_click_copy);
		long_click_copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != collectionLongClickInterface) {
					collectionLongClickInterface.clickCopy();
					dismiss();
				}
			}
		});
		
		// Copy is offered only for the five types that the row holder renders as plain spannable
		// text; system messages are excluded.
		if (customServiceChatInfo.getMes_Type() == ChatMessage.TEXT_TYPE 
				|| customServiceChatInfo.getMes_Type() == ChatMessage.TEXT_AUDIO_END_TYPE
				|| customServiceChatInfo.getMes_Type() == ChatMessage.TEXT_AUDIO_START_TYPE
				|| customServiceChatInfo.getMes_Type() == ChatMessage.TEXT_VIDEO_END_TYPE
				|| customServiceChatInfo.getMes_Type() == ChatMessage.TEXT_VIDEO_START_TYPE) {
			long_click_copy.setVisibility(View.VISIBLE);
		} else {
			long_click_copy.setVisibility(View.GONE);
		}
	}
}

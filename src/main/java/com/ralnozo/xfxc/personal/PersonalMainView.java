/*
 * Builds the personal-center page: a menu of rows that open other screens, plus a header showing
 * the logged-in user's photo, nickname and signature. The constructor inflates the layout into the
 * public view field, reads the current user and creates a thumbnail cache; init then attaches the
 * row click handlers. The header is filled only by onResume, which rereads the session on each
 * call. A missing or non-matching local head photo is downloaded through downLoadImageFilePlay,
 * and every bitmap reaches its ImageView through callback, which drops results whose path no
 * longer matches the view's tag.
 */
package com.ralnozo.xfxc.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.Login;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.AppUpdater;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.expert.activity.MyQuestionActivity;
import com.ralnozo.xfxc.group.assistant.GroupAssistantListActivity;
import com.ralnozo.xfxc.personal.clouddisk.CloudDiskActivity;
import com.ralnozo.xfxc.personal.collection.CollectionActivity;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.webView.WebViewActivity;
import com.ralnozo.xfxc.xmly.activity.ShowPlayHistoryListActivity;

/**
 * Extends View but does not draw anything itself. What gets shown is the inflated layout in the
 * public view field, and its row handlers start activities through the stored context.
 */
public class PersonalMainView extends View {
    public View view;
    /**
     * Context given to the constructor; the inflater and every intent use it.
     */
    private Context context;
    private RelativeLayout personal_main_assistant_relativeLayout;
    private RelativeLayout personal_main_info_relativeLayout;
    private ImageView personal_main_headphoto;
    private TextView personal_main_nickname;
    private TextView personal_main_signature;
    private RelativeLayout personal_main_word_relativeLayout;
    private RelativeLayout personal_main_collection_relativeLayout;
    private RelativeLayout personal_main_cloud_disk_relativeLayout;
    private RelativeLayout personal_main_setting_relativeLayout;
    private RelativeLayout personal_main_update_relativeLayout;
    private RelativeLayout personal_main_about_relativeLayout;
    private RelativeLayout personal_main_share_relativeLayout;
    private RelativeLayout personal_main_feedback_relativeLayout;
    private RelativeLayout personal_main_introduce_relativeLayout;
    //用戶
    private UserInfo loginUser;
    private RelativeLayout personal_main_history_relativeLayout;
    //登錄
    private TextView personal_main_tip_login;
    //图片缓存
    private ThumbnailCache bitmapCache;

    /**
     * Only show() does work here. It records the downloaded file path as the user's local head
     * image, tags the view with that path and loads it through the cache; the other callbacks are
     * empty.
     */
    private MediaCallback downLoadImageFilePlay = new MediaCallback() {
        @Override
        public void play(String path) {

        }

        @Override
        public void show(ImageView imageView, String path) {
            try {
                // Storing the path lets the next onResume take the cached branch, provided
                // ImageUtils.isMatchingImage accepts it against the server image.
                loginUser.setLocalHeadImg(path);
                // The tag must be set before displayBmp so that callback's comparison accepts this
                // load.
                imageView.setTag(path);
                bitmapCache.displayBmp(imageView, "", path, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void downloadFileFinished(String path) {

        }

        @Override
        public void downloadHeadPhotoFinished(ImageView imageView, String path) {
        }

        @Override
        public void downloadVideoFinished(String videoCache, ImageView imageView) {

        }
    };

    /**
     * Applies a loaded bitmap only if the view's tag still equals the path passed back as the
     * first extra parameter. An older load that finishes after the tag has changed is dropped. A
     * null view or bitmap does nothing.
     */
    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {

            if (imageView != null && bitmap != null) {
                // Requires the cache to pass the path as params[0]; the cast assumes it is a
                // String.
                String url = (String) params[0];
                if (url != null && url.equals((String) imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    };

    public PersonalMainView(Context context) {
        super(context);
        this.context = context;
        // Inflated with a null parent, so the host must attach view itself.
        view = LayoutInflater.from(context).inflate(R.layout.personal_main_layout, null);
        // The user is read once here and read again in onResume before the header uses it.
        loginUser = AccountSession.getLoginUser();
        bitmapCache = new ThumbnailCache(context);

        // init only wires click handlers. The header stays as the layout defines it until onResume
        // runs.
        init();
    }

    private void init() {
        //我的问题
        RelativeLayout personal_main_question_relativeLayout = (RelativeLayout) view.findViewById(R.id.personal_main_question_relativeLayout);
        personal_main_question_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row, the info row and the feedback row send a logged-out user to Login
                // instead of their target screen. The other rows open their screens without
                // checking login.
                if (!AccountSession.isLogin()) {
                    Intent intent = new Intent(context, Login.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MyQuestionActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        //群消息助手点击事件
        personal_main_assistant_relativeLayout = (RelativeLayout) view.findViewById(R.id.personal_main_assistant_relativeLayout);
        personal_main_assistant_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GroupAssistantListActivity.class);
                context.startActivity(intent);
            }
        });

        //个人资料设置点击事件
        personal_main_info_relativeLayout = (RelativeLayout) view.findViewById(R.id.personal_main_info_relativeLayout);
        personal_main_info_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录状态
                if (AccountSession.isLogin()) {
                    Intent intent = new Intent(context, PersonalInformationSetting.class);
                    context.startActivity(intent);
                    //非登录状态
                } else {
                    Intent intent = new Intent(context, Login.class);
                    context.startActivity(intent);
                }
            }
        });

        //个人用户图片
        personal_main_headphoto = (ImageView) view.findViewById(R.id.personal_main_headphoto);
        //个人用户名
        personal_main_nickname = (TextView) view.findViewById(R.id.personal_main_nickname);
        //个人用户签名
        personal_main_signature = (TextView) view.findViewById(R.id.personal_main_signature);

        personal_main_word_relativeLayout = (RelativeLayout) view.findViewById(R.id.personal_main_word_relativeLayout);

        //我的收藏
        personal_main_collection_relativeLayout = (RelativeLayout) view.findViewById(R.id.personal_main_collection_relativeLayout);
        personal_main_collection_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CollectionActivity.class);
                context.startActivity(intent);
            }
        });

        //云盘
        personal_main_cloud_disk_relativeLayout = (RelativeLayout) view.findViewById(R.id.personal_main_cloud_disk_relativeLayout);
        personal_main_cloud_disk_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CloudDiskActivity.class);
                context.startActivity(intent);
            }
        });

        //设置
        personal_main_setting_relativeLayout = (RelativeLayout) view.findViewById(R.id.personal_main_setting_relativeLayout);
        personal_main_setting_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalMainSetting.class);
                context.startActivity(intent);
            }
        });

        //软件更新
        personal_main_update_relativeLayout = (RelativeLayout) view.findViewById(R.id.personal_main_update_relativeLayout);
        personal_main_update_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppUpdater(context).Get_Update();
            }
        });

        //关于系统
        personal_main_about_relativeLayout = (RelativeLayout) view.findViewById(R.id.personal_main_about_relativeLayout);
        personal_main_about_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "关于系统");
                // The About and Introduction rows both open WebViewActivity, passing a title and a
                // URL from string resources under the extras title and url.
                intent.putExtra("url", context.getResources().getString(R.string.about_us_url));
                context.startActivity(intent);
            }
        });

        //分享
        personal_main_share_relativeLayout = (RelativeLayout) view.findViewById(R.id.personal_main_share_relativeLayout);
        personal_main_share_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用系统分享界面
                Intent sendIntent = new Intent();
                // An implicit ACTION_SEND intent with type text/plain; the system picks or asks
                // for the receiving app.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "\"幸福乡村\"是由示例科技集团打造的一款集成村务通、三农服务、休闲生活、健康咨询、套餐业务订购等功能于一体的乡村生活服务综合平台。 \n\"幸福乡村\"下载安装地址:\nhttp://wap.app.example/");
                sendIntent.setType("text/plain");
                context.startActivity(sendIntent);
            }
        });

        //意见反馈
        personal_main_feedback_relativeLayout = (RelativeLayout) view.findViewById(R.id.personal_main_feedback_relativeLayout);
        //点击事件
        personal_main_feedback_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountSession.isLogin()) {
                    context.startActivity(new Intent(context, FeedbackActivity.class));
                } else {
                    context.startActivity(new Intent(context, Login.class));
                }
            }
        });

        //使用介绍
        personal_main_introduce_relativeLayout = (RelativeLayout) view.findViewById(R.id.personal_main_introduce_relativeLayout);
        personal_main_introduce_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "使用手册");
                intent.putExtra("url", getResources().getString(R.string.introduce_url));
                context.startActivity(intent);
            }
        });

        //登陆
        personal_main_tip_login = (TextView) view.findViewById(R.id.personal_main_tip_login);

        //播放记录
        personal_main_history_relativeLayout = (RelativeLayout) view.findViewById(R.id.personal_main_history_relativeLayout);
        personal_main_history_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowPlayHistoryListActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * The host must call this each time the page becomes visible; it rereads the session and
     * refreshes the header. Any exception is printed, and the header is left as far as it got.
     */
    public void onResume() {
        try {
            // loginUser is replaced on every call. show() later writes the downloaded photo path
            // into whichever object is held when the download finishes.
            loginUser = AccountSession.getLoginUser();
            //如果没登录
            if (!AccountSession.isLogin()) {
                // The reset runs only when the login tip is hidden, so repeated calls while logged
                // out do nothing. The first call therefore depends on the tip's initial visibility
                // in the layout.
                if (personal_main_tip_login.getVisibility() == View.GONE) {
                    personal_main_tip_login.setVisibility(View.VISIBLE);
                    //个人用户签名置空
                    personal_main_signature.setText("");
                    //个人用户名置空
                    personal_main_nickname.setText("");
                    personal_main_headphoto.setImageResource(R.drawable.touxiang);
                }
                //如果登录了
            } else {
                //隐藏view
                if (personal_main_tip_login.getVisibility() == View.VISIBLE) {
                    personal_main_tip_login.setVisibility(View.GONE);
                }
                // Downloads when there is no local photo path or when ImageUtils.isMatchingImage
                // returns false for the server and local paths. The default avatar shows in the
                // meantime, and show() displays the file once it arrives. Otherwise the stored
                // local file is loaded through the cache.
                if (TextUtils.isEmpty(loginUser.getLocalHeadImg()) || !ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), loginUser.getLocalHeadImg())) {
                    personal_main_headphoto.setImageResource(R.drawable.touxiang);
                    ImageUtils.downloadAsyncTask(personal_main_headphoto, loginUser.getServiceHeadImg(), downLoadImageFilePlay);
                } else {
                    // Setting the tag first lets callback accept this load and reject any older
                    // load still pending for the same view.
                    personal_main_headphoto.setTag(loginUser.getLocalHeadImg());
                    bitmapCache.displayBmp(personal_main_headphoto, "", loginUser.getLocalHeadImg(), callback);
                }
                // An empty signature or nickname shows a placeholder label instead of a blank.
                if (TextUtils.isEmpty(loginUser.getSignature())) {
                    personal_main_signature.setText("编辑签名");
                } else {
                    personal_main_signature.setText(loginUser.getSignature());
                }
                if (TextUtils.isEmpty(loginUser.getNickName())) {
                    personal_main_nickname.setText("名称");
                } else {
                    personal_main_nickname.setText(loginUser.getNickName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

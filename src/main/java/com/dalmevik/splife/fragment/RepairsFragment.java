/*
 * Shows the property repair page: at setup it loads banner images into the banner view and the
 * HTML description of the user's community into the web view, using community 1 when nobody is
 * logged in. The title's right button and the apply control both open the repair application
 * screen. The download control passes a fixed document path to startDownload, which saves the file
 * under the external storage folder cheche and then hands it to openFile. openFile picks a MIME
 * type from the file extension and asks another app to view the file; a file already on disk is
 * opened without downloading again.
 */
package com.dalmevik.splife.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.library.widget.BannerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.ApplyDescriptionModel;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.CommunityModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.Utils;
import com.dalmevik.splife.widget.UpdateDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 物业报修页面
 */

public class RepairsFragment extends BaseFragment implements View.OnClickListener {
    private WebView webView;
    /**
     * Last description accepted from the server; set only when the answer has data and a positive
     * status.
     */
    private ApplyDescriptionModel model;
    /**
     * Progress dialog for a download, created anew by each startDownload call that passes the 500
     * ms gate; the download callbacks read this field.
     */
    private UpdateDialog updateDialog;
    private BannerView bannerView;
    /**
     * Banner entries from the last successful banner answer.
     */
    private List<CommunityModel> models = new ArrayList<>();
    /**
     * Banner image URLs, each built as host plus image path; only entries with a non-empty image
     * path are added.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Community whose description is requested: the logged-in user's community, otherwise 1.
     */
    private int id;
    /**
     * Passed unchanged as the second argument of myApply.
     */
    private int type = 1;

    @Override
    protected void initView(View view) {
        // The right-hand title text is the button handled by onClickTitleRight.
        this.initTitle("", "物业报修", "报修申请");
        webView = (WebView) view.findViewById(R.id.webView);
        bannerView = (BannerView) view.findViewById(R.id.bannerView);
        // With a plain WebViewClient set, links open inside this WebView instead of being handed
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());

        webView.getSettings().setSupportZoom(false);
        // The description and its resources are fetched from the network each time rather than
        // read from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the WebView starts no text selection
                // or context menu.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // The banner request runs on its own; its result does not depend on the description
        // request below.
        GetCommonBannerList();
        if (UserManager.getInstance().isLogin()) {
            id = UserManager.getInstance().getUserModel().getCommunityID();
        } else {
            id = 1;
        }
        // The loading indicator is cleared in onNext or onError.
        showLoading(getString(R.string.load_more));
        new NetService().myApply(id, type, new Observer<CommonModel<ApplyDescriptionModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel<ApplyDescriptionModel> applyModelCommonModel) {
                cancelLoading();
                // The fragment may be detached by the time the answer arrives; without this check
                // the calls below would fail.
                if (getActivity() == null) {
                    return;
                }
                if (applyModelCommonModel.getData() != null && applyModelCommonModel.getStatus() > 0) {
                    model = applyModelCommonModel.getData();
                    // Marks the host activity's result as OK once a valid description has arrived.
                    getActivity().setResult(Activity.RESULT_OK);
                    // The description field is loaded as HTML text, not as a URL; a null base URL
                    // leaves relative links with no base.
                    webView.loadDataWithBaseURL(null, model.getDescriptionTextPath(), "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                showToast("网络异常");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Time of the last accepted startDownload call; starting at 0 lets the first call through.
     */
    private long lastClickTime = 0;

    /**
     * Ignores calls less than 500 ms after the last accepted one, e.g. taps at t and t+300 ms
     * start only one download. The file name is the text after the last slash, e.g. ".../a.docx"
     * gives "a.docx" saved as ".../cheche/a.docx"; nothing happens unless at least two characters
     * follow that slash.
     */
    public void startDownload(String err) {
        long time = System.currentTimeMillis() - lastClickTime;
        if (time < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        String url = err;
        updateDialog = new UpdateDialog(getActivity());
        String fileSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cheche/";
        if (fileSavePath.length() > 0) {
            int index = url.lastIndexOf("/") + 1;
            if (index > -1 && index < url.length() - 1) {
                String name = url.substring(index);
                if (name.length() > 0) {
                    fileSavePath += name;
                    // A file already present under that name is opened directly and no download is
                    // started.
                    if (new File(fileSavePath).exists()) {
                        openFile(fileSavePath);
                        return;
                    }
                    // The task is tagged with the file name and writes straight to the final save
                    // path.
                    FileDownloader.getImpl().create(url)
                            .setTag(name)
                            .setPath(fileSavePath)
                            .setListener(new FileDownloadListener() {

                                @Override
                                protected void pending(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Shows the horizontal progress dialog when the task is
                                    // queued.
                                    updateDialog.showHorizontal();
                                }

                                @Override
                                protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    // The dialog update is posted to the UI thread; the percentage
                                    // is soFar*100/total, e.g. 250 of 1000 bytes gives 25.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateDialog.setProgress(soFarBytes * 100 / totalBytes);
                                        }
                                    });

                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    cancelLoading();
                                    updateDialog.dismissDialog();
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    // Opens the file at the path the task wrote, which is the save
                                    // path set above.
                                    openFile(task.getPath());
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    updateDialog.dismissDialog();
                                    cancelLoading();
                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    // Removing the partial file keeps the existence check above
                                    // from later opening it as if it were complete.
                                    File file = new File(task.getPath());
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    cancelLoading();
                                    updateDialog.dismissDialog();
                                    e.printStackTrace();
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {
                                    // A warn callback ends the task without opening anything, so
                                    // the loading indicator and dialog are closed.
                                    cancelLoading();
                                    updateDialog.dismissDialog();
                                }
                            }).start();
                }
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_repairs;
    }

    private void openFile(String fileSavePath) {
        if (fileSavePath != null && fileSavePath.length() > 0) {
            int index = fileSavePath.lastIndexOf(".") + 1;
            if (index > -1 && index < fileSavePath.length()) {
                String type = fileSavePath.substring(index).toLowerCase();
                File file = new File(fileSavePath);
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (type.equals("pdf")) {
                    intent.setDataAndType(uri, "application/pdf");
                } else if (type.equals("ppt")) {
                    intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                } else if (type.equals("apk")) {
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else if (type.equals("txt")) {
                    intent.setDataAndType(uri, "text/plain");
                } else if (type.equals("mp3")) {
                    intent.setDataAndType(uri, "audio/*");
                } else if (type.equals("mp4")) {
                    intent.setDataAndType(uri, "video/*");
                } else if (type.equals("xls") || type.equals("xlsx")) {
                    intent.setDataAndType(uri, "application/vnd.ms-excel");
                } else if (type.equals("doc") || type.equals("docx")) {
                    intent.setDataAndType(uri, "application/msword");
                } else {
                    intent.setDataAndType(uri, "*/*");
                }

                // New-task flag so the viewer starts in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    //静态展示图
    private void GetCommonBannerList() {
        // Requests banners with the arguments 1 and 0; the answer fills the banner view.
        new NetService().GetCommonBannerList(1, 0, new Observer<CommonList<CommunityModel>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<CommunityModel> communityModelCommonList) {
                // Accepts the answer only when it has at least one entry and a positive status.
                if (communityModelCommonList.getData() != null && communityModelCommonList.getData().size() > 0) {
                    if (communityModelCommonList.getStatus() > 0) {
                        models = communityModelCommonList.getData();
                        if (models != null && models.size() > 0) {
                            for (int i = 0; i < models.size(); i++) {
                                if (!StringUtil.isEmpty(models.get(i).getBannerImg())) {
                                    String service = HostManager.getInstance().GetHost();
                                    list.add(service + models.get(i).getBannerImg());
                                }
                            }
                            String[] images = list.toArray(new String[list.size()]);
                            bannerView.setData(images);
                            // Sets ic_banner as the banner's default image.
                            bannerView.setDefaultRes(R.drawable.ic_banner);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("网络异常");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    protected void onClickTitleRight(View view) {
        super.onClickTitleRight(view);
        // Opens the same repair application screen as the apply control.
        RouteManager.getInstance().toRepairsApplySeviceActivity(getActivity());
    }

    @Override
    protected void initListener(View view) {
        view.findViewById(R.id.tvApply).setOnClickListener(this);
        view.findViewById(R.id.tvDown).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvApply:
                RouteManager.getInstance().toRepairsApplySeviceActivity(getActivity());
                break;
            case R.id.tvDown:
                // Downloads a fixed document whose relative path is expanded by Utils.getPath.
                startDownload(Utils.getPath("files/community/20171024/2F4E071562BB727FC7FC1485F95B0AAB.docx"));
                break;
        }
    }
}

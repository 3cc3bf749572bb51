/*
 * Shows one repair work order, identified by the "UserRepairID" intent extra, and lets staff work
 * on it. The screen loads the order's detail, then renders its state, contacts, attachments,
 * assigned masters and a table of used materials with their total cost. Staff can add an assisting
 * master, record a material through a three-step type, material and specification picker in a
 * bottom dialog, upload before and after photos, resend the order or go on to complete it. Every
 * server call goes through a NetService observer, and most successful changes reload the whole
 * order with GetStaffRepairByID. Picker selections arrive through onEventMainThread and are stored
 * in fields that the save button later reads.
 */
package com.dalmevik.splife.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MasterAdapter;
import com.dalmevik.splife.adapter.MaterialAdapter;
import com.dalmevik.splife.adapter.RepairsApplyDetailAdpter;
import com.dalmevik.splife.adapter.TableAdapter;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.model.MaterialTypeModel;
import com.dalmevik.splife.model.RepairDetailModel;
import com.dalmevik.splife.model.StaffListModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.service.NetGet;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.Utils;
import com.dalmevik.splife.widget.GlideLoader;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Registered as a popup-menu listener, but onMenuItemClick handles no item.
 */
public class IndoorRepairsInfoActivity extends BaseActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    private TextView tvEdit;
    private TextView tvSave;
    private TextView tvCancel;
    private TextView tvComplete;
    private List<ItemModel> itemModels;
    /**
     * Order detail from the last successful load; AddRepairMaintenancematerial reads its
     * maintenance user ID, so a load must succeed before a material can be saved.
     */
    private RepairDetailModel model;
    /**
     * Read from the intent in initView, with 0 when the extra is absent, and sent with every
     * order-specific request.
     */
    private int UserRepairID;
    private MasterAdapter masterAdapter;
    private TableAdapter adapter;
    private LinearLayout layoutDialog;
    private RecyclerView tableRecycler;
    private RecyclerView masterRecycler;
    private TextView tvNo;
    private ImageView ivImage1;
    private ImageView ivImage2;
    private ImageView ivImage3;
    private TextView tvSendDate;
    private TextView tvOrderDate;
    private GridView myGridView;
    private TextView tvRepairMaterials;
    private TextView tvSpecification;
    /**
     * Specification ID chosen in the third picker step; it is reset to empty whenever an earlier
     * step changes.
     */
    private String StandardID;
    private TextView tvThird;

    private ImageView ivAddPerson;
    private TextView tvState;
    private TextView tvMasterName;

    private TextView tvRepairDec;
    private TextView tvAddress;
    private TextView tvDec;
    /**
     * One list shared by all three material picker levels; each fetch replaces it just before show
     * opens the dialog, so it always holds the level that was fetched last.
     */
    private List<MaterialTypeModel> models = new ArrayList<>();
    /**
     * ID of the chosen material type; the second and third picker steps refuse to open while it is
     * empty.
     */
    private String materialTypeID;
    private String materialID;
    private Dialog bottomDialog;
    private RecyclerView recycleView;
    private MaterialAdapter materialAdapter;


    private TextView tvPrice;


    private EditText etNum, etDec;
    private TextView tvProjectPeople;

    /**
     * Price string of the chosen specification, sent with the material record.
     */
    private String price;
    private RelativeLayout layoutTabMaterials;

    private RelativeLayout layoutMasterName;
    private List<UserModel> userModels = new ArrayList<>();
    private ImageView ivRepairAfter;
    private ImageView ivRepairBefore;
    private ImageView ivRepairAfter1;
    private ImageView ivRepairBefore1;

    /**
     * Paths passed to the image picker; it is cleared before each pick so the picker starts with
     * nothing selected.
     */
    private List<String> pathList = new ArrayList<>();
    private TextView invoice;
    private String imageUrl = "";
    /**
     * Which repair photo is being replaced, 0 for before and 1 for after; it is set before the
     * picker opens and read when the upload finishes.
     */
    private int type;
    /**
     * Server paths of the current after and before photos; an empty value makes the preview
     * buttons show a "no image" toast.
     */
    private String afterImg = "";
    private String beforeImg = "";
    private IjkMediaPlayer mediaPlayer;
    private boolean Playing = false;
    /**
     * ID supplied by a DELETE_MATERIALS event and sent by delCommunityPropertyMaterialType.
     */
    int MaterialTypeID;

    private LinearLayout audiovideo;
    private TextView audio, video;
    private String aduioPath = "", VideoPath = "";
    /**
     * Set when the order has a voice or video path, so the shared audio and video row is shown
     * only if at least one exists.
     */
    private boolean showline = false;
    private TextView repairUser, contactNo;
    private RepairsApplyDetailAdpter repairAdapter;

    private LinearLayout linfiles;
    /**
     * Resolved attachment URLs, rebuilt by getData and indexed by LOOK_BIG_IMAGE events for the
     * full-screen preview.
     */
    private List<String> FileList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_indoor_repairs_info;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "");
        // Every later request depends on this ID, so it must be read before initData starts the
        // first load.
        UserRepairID = getIntent().getIntExtra("UserRepairID", 0);
        layoutDialog = (LinearLayout) findViewById(R.id.layoutDialog);
        tableRecycler = (RecyclerView) findViewById(R.id.tableRecycler);
        masterRecycler = (RecyclerView) findViewById(R.id.masterRecycler);
        tvEdit = (TextView) findViewById(R.id.tvEdit);
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvComplete = (TextView) findViewById(R.id.tvComplete);
        tvProjectPeople = (TextView) findViewById(R.id.tvProjectPeople);
        tvNo = (TextView) findViewById(R.id.tvNo);
        ivImage1 = (ImageView) findViewById(R.id.ivImage1);
        ivImage2 = (ImageView) findViewById(R.id.ivImage2);
        ivImage3 = (ImageView) findViewById(R.id.ivImage3);
        tvSendDate = (TextView) findViewById(R.id.tvSendDate);
        tvOrderDate = (TextView) findViewById(R.id.tvOrderDate);
        myGridView = (GridView) findViewById(R.id.myGridView);

        linfiles = (LinearLayout) findViewById(R.id.linfiles);

        audiovideo = (LinearLayout) findViewById(R.id.audiovideo);
        // The audio and video row and both of its buttons start hidden; getData shows them only
        // when the order has the matching path.
        audiovideo.setVisibility(View.GONE);
        audio = (TextView) findViewById(R.id.audio);
        audio.setOnClickListener(this);
        video = (TextView) findViewById(R.id.video);
        video.setOnClickListener(this);
        audio.setVisibility(View.GONE);
        video.setVisibility(View.GONE);
        tvRepairMaterials = (TextView) findViewById(R.id.tvRepairMaterials);
        tvSpecification = (TextView) findViewById(R.id.tvSpecification);
        tvThird = (TextView) findViewById(R.id.tvThird);

        ivAddPerson = (ImageView) findViewById(R.id.ivAddPerson);
        tvState = (TextView) findViewById(R.id.tvState);
        tvMasterName = (TextView) findViewById(R.id.tvMasterName);
        tvRepairDec = (TextView) findViewById(R.id.tvRepairDec);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvDec = (TextView) findViewById(R.id.tvDec);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        layoutTabMaterials = (RelativeLayout) findViewById(R.id.layoutTabMaterials);
        layoutMasterName = (RelativeLayout) findViewById(R.id.layoutMasterName);

        ivRepairAfter = (ImageView) findViewById(R.id.ivRepairAfter);
        ivRepairBefore = (ImageView) findViewById(R.id.ivRepairBefore);
        ivRepairAfter1 = (ImageView) findViewById(R.id.ivRepairAfter1);
        ivRepairBefore1 = (ImageView) findViewById(R.id.ivRepairBefore1);

        etNum = (EditText) findViewById(R.id.etNum);
        etDec = (EditText) findViewById(R.id.etDec);

        invoice = (TextView) findViewById(R.id.invoice);

        repairUser = (TextView) findViewById(R.id.repairUser);
        contactNo = (TextView) findViewById(R.id.contactNo);

        // The material table and the master list each need their own LinearLayoutManager, because
        // a layout manager can serve only one RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tableRecycler.setLayoutManager(manager);
        tableRecycler.setHasFixedSize(true);
        adapter = new TableAdapter(1);
        tableRecycler.setAdapter(adapter);

        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        masterRecycler.setLayoutManager(manager1);
        masterRecycler.setHasFixedSize(true);
        masterAdapter = new MasterAdapter();
        masterRecycler.setAdapter(masterAdapter);
    }

    @Override
    protected void initData() {
        GetStaffRepairByID();
    }

    @Override
    protected void initListener() {
        tvEdit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        ivImage1.setOnClickListener(this);
        ivImage2.setOnClickListener(this);
        ivImage3.setOnClickListener(this);
        tvSendDate.setOnClickListener(this);
        tvOrderDate.setOnClickListener(this);
        ivAddPerson.setOnClickListener(this);

        ivRepairAfter.setOnClickListener(this);
        ivRepairBefore.setOnClickListener(this);
        ivRepairAfter1.setOnClickListener(this);
        ivRepairBefore1.setOnClickListener(this);

        findViewById(R.id.layoutType1).setOnClickListener(this);
        findViewById(R.id.layoutType2).setOnClickListener(this);
        findViewById(R.id.layoutType3).setOnClickListener(this);

        findViewById(R.id.ReSendRepair).setOnClickListener(this);


        // Only warns once the description reaches 100 characters; the text itself is not shortened
        // here.
        etDec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses >= on purpose, so the warning also appears at exactly 100
                // characters and again on every later edit.
                if (s.toString().length() >= 100) {
                    showToast("请输入小于100字");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Builds a web page address that carries both the audio and the video path as query
            // parameters and opens it in the web activity. Both buttons open the same page.
            case R.id.audio:
                //语音视频
                String path = "https://cloud.repairs.example//VoiceVideoSee.aspx?apath=" + aduioPath + "&vpath=" + VideoPath;
                MethodUtils.Log("语音视频路径" + path);
                RouteManager.getInstance().towebActivity(this, path);
                break;
            case R.id.video:
                //语音视频
                String path2 = "https://cloud.repairs.example//VoiceVideoSee.aspx?apath=" + aduioPath + "&vpath=" + VideoPath;
                MethodUtils.Log("语音视频路径" + path2);
                RouteManager.getInstance().towebActivity(this, path2);
                break;
            // Resends the order; on success the activity closes.
            case R.id.ReSendRepair:
                reSendRepair();
                break;
            case R.id.ivAddPerson:
                getCommunityStaff();
                break;
            // The first step of the material picker can always be opened, because it needs only
            // the user's community.
            case R.id.ivImage1:
            case R.id.layoutType1:
                getMaterialType();
                break;
            case R.id.ivImage2:
            case R.id.layoutType2:
                // The second step needs a type ID, which a MATERIAL_TYPE_LIST event sets.
                if (StringUtil.isEmpty(materialTypeID)) {
                    showToast("请先选择材料类型");
                } else {
                    getMaterial();
                }

                break;
            case R.id.ivImage3:
            case R.id.layoutType3:
                // The third step needs both the type ID and the material ID. Choosing a new type
                // clears materialID, so this check fails again until a material is picked.
                if (StringUtil.isEmpty(materialTypeID) || StringUtil.isEmpty(materialID)) {
                    showToast("请先选择材料或者类型");
                } else {
                    getSpecification();
                }

                break;
            case R.id.ivRepairAfter:
                // Stores type 1 so that, after the picker returns and the upload succeeds, the new
                // path becomes the after photo.
                pathList.clear();
                type = 1;
                pathList.clear();
                selectPic();
                break;
            case R.id.ivRepairAfter1:
                // The plain after and before views start a new upload; the views ending in 1 only
                // preview the stored photo.
                if (StringUtil.isEmpty(afterImg)) {
                    showToast("暂无图片");
                } else {
                    RouteManager.getInstance().toPreviewActivity(this, afterImg, 0, true);
                }

                break;
            // Type 0 marks the upload as the before photo.
            case R.id.ivRepairBefore:
                pathList.clear();
                type = 0;
                pathList.clear();
                selectPic();
                break;
            case R.id.ivRepairBefore1:
                if (StringUtil.isEmpty(beforeImg)) {
                    showToast("暂无图片");
                } else {
                    RouteManager.getInstance().toPreviewActivity(this, beforeImg, 0, true);
                }

                break;
            // Hides the material form and clears the visible selections and the quantity. The
            // stored IDs stay set until the next picker event overwrites them.
            case R.id.tvCancel:
                layoutDialog.setVisibility(View.GONE);
                tvRepairMaterials.setText("");
                tvSpecification.setText("");
                tvThird.setText("");
                etNum.getText().clear();
                break;
            // Passes the order ID and the current description text to the completion screen; the
            // order is not changed here.
            case R.id.tvComplete:
                // 完成工单
                RouteManager.getInstance().toIndoorRepairsSeviceActivity(this, UserRepairID, etDec.getText().toString());
                break;
            case R.id.tvEdit:
                layoutDialog.setVisibility(View.VISIBLE);
                break;
            // Validation checks the displayed texts in picker order: type, material,
            // specification, then quantity. The first empty field produces its toast, and the
            // request is sent only when all four are filled.
            case R.id.tvSave:
                if (StringUtil.isEmpty(tvRepairMaterials.getText().toString())) {
                    showToast("维修类型不能为空");
                } else if (StringUtil.isEmpty(tvSpecification.getText().toString())) {
                    showToast("维修材料不能为空");
                } else if (StringUtil.isEmpty(tvThird.getText().toString())) {
                    showToast("维修材料规格不能为空");
                } else if (StringUtil.isEmpty(etNum.getText().toString())) {
                    showToast("维修材料数量不能为空");
                } else {
                    AddRepairMaintenancematerial();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Prepares the player's listeners: playback starts once preparation finishes, and on
     * completion the player is stopped, released and set to null, and the button label is reset.
     */
    private void startAudio() {
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
        }
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mp.start();//准备播放
            }
        });

        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // The player is set to null after release so that the next startAudio creates a
                // fresh one and onDestroy skips the release.
                mediaPlayer.stop();//停止
                mediaPlayer.release();//释放资源
                mediaPlayer = null;
                Playing = false;
                audio.setText("点击听语音");
            }
        });

    }

    /**
     * Each call creates a new bottom dialog and adapter. Tags 0 to 2 fill the adapter from the
     * shared material list at the matching picker level, and tag 3 fills it from the staff list;
     * any other tag leaves the dialog empty.
     */
    public void show(int tag) {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_menu, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        recycleView = (RecyclerView) contentView.findViewById(R.id.recycleViewMenu);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(manager);
        recycleView.setHasFixedSize(true);
        materialAdapter = new MaterialAdapter(bottomDialog);
        recycleView.setAdapter(materialAdapter);
        // getFlag tells the adapter which level it shows; the same models list is passed for tags
        // 0 to 2, and by then it already holds that level's data.
        switch (tag) {
            case 0:
                materialAdapter.getFlag(0);
                materialAdapter.replaceAll(models);
                break;
            case 1:
                materialAdapter.getFlag(1);
                materialAdapter.replaceAll(models);
                break;
            case 2:
                materialAdapter.getFlag(2);
                materialAdapter.replaceAll(models);
                break;
            case 3:
                materialAdapter.getFlag(3);
                materialAdapter.replaceUserAll(userModels);
                break;
            default:
                break;
        }

        // Stretches the content to the full screen width before the window is anchored to the
        // bottom edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width =
                getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Asks the server to resend the order; the server's message is shown whether it succeeds or
     * not.
     */
    private void reSendRepair() {
        NetService service = new NetService();
        service.ReSendRepair(UserRepairID, new Observer<CommonModel<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel<String> value) {
                // A positive status means success, and the activity finishes so the user goes
                // back.
                if (value.getStatus() > 0) {
                    showToast(value.getSuccessStr());
                    finish();
                } else {
                    showToast(value.getSuccessStr());
                }
            }

            @Override
            public void onError(Throwable e) {
                MethodUtils.Log(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Loads the material types for the community of the user's first staff entry, so the user must
     * have at least one staff entry. The dialog opens only for a positive status with a non-empty
     * list; otherwise nothing is shown apart from hiding the loader.
     */
    private void getMaterialType() {
        showLoading(getString(R.string.load_more));
        NetService service = new NetService();
        service.getMaterialType(((StaffListModel) UserManager.getInstance().getUserModel().getStaffList().get(0)).getCommunityID(), "", new Observer<CommonList<MaterialTypeModel>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<MaterialTypeModel> value) {
                cancelLoading();
                if (value.getData() != null && value.getData().size() > 0 && value.getStatus() > 0) {
                    models = value.getData();
                    show(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                MethodUtils.Log("材料：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the materials of the chosen type. materialTypeID must be a numeric string because it
     * is parsed to int here.
     */
    private void getMaterial() {
        showLoading(getString(R.string.load_more));
        NetService service = new NetService();
        service.getMaterial(Integer.parseInt(materialTypeID), "", new Observer<CommonList<MaterialTypeModel>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<MaterialTypeModel> value) {
                cancelLoading();
                if (value.getData() != null && value.getData().size() > 0 && value.getStatus() > 0) {
                    models = value.getData();
                    show(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                MethodUtils.Log("材料：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the specifications of the chosen material; the type ID is sent as a string and the
     * material ID as a parsed int.
     */
    private void getSpecification() {
        showLoading(getString(R.string.load_more));
        NetService service = new NetService();
        service.getSpecification(materialTypeID, Integer.parseInt(materialID), "", new Observer<CommonList<MaterialTypeModel>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<MaterialTypeModel> value) {
                cancelLoading();
                if (value.getData() != null && value.getData().size() > 0 && value.getStatus() > 0) {
                    models = value.getData();
                    show(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                MethodUtils.Log("材料规格：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the community's staff for the assist-master picker, sending the current user's ID
     * together with the community ID.
     */
    private void getCommunityStaff() {
        showLoading(getString(R.string.load_more));
        NetService service = new NetService();
        // The staff list goes into userModels, not models, so a pending material selection list is
        // left untouched.
        service.GetCommunityStaff(((StaffListModel) UserManager.getInstance().getUserModel().getStaffList().get(0)).getCommunityID(), UserManager.getInstance().getUserModel().getUserID(), new Observer<CommonList<UserModel>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<UserModel> value) {
                cancelLoading();
                if (value.getData() != null && value.getData().size() > 0 && value.getStatus() > 0) {
                    userModels = value.getData();
                    show(3);
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the full order and redraws the screen through getData. It is also called after
     * adding a material or deleting an entry, to refresh the table and the total.
     */
    private void GetStaffRepairByID() {
        showLoading(getString(R.string.load_more));
        NetService service = new NetService();
        service.GetStaffRepairByID(UserRepairID, new Observer<CommonModel<RepairDetailModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel<RepairDetailModel> value) {
                cancelLoading();
                // A missing data object or a status of 0 or below leaves the screen as it was and
                // gives no toast; only the loader is hidden.
                if (value.getData() != null && value.getStatus() > 0) {
                    model = value.getData();
                    getData(model);
                    // Sets the title from the public flag: 1 gives the public-repair title and 0
                    // the indoor-repair title. Any other value keeps the empty title from
                    // initView.
                    if (model.getIsPublic() == 1) {
                        initTitle(R.drawable.ic_back, "公共报修");
                    } else if (model.getIsPublic() == 0) {
                        initTitle(R.drawable.ic_back, "户内报修");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Adds the chosen user as an assisting master; the server answers with the full master list,
     * which replaces the adapter's rows.
     */
    private void AddRepairAssistUser(UserModel model) {
        showLoading(getString(R.string.load_more));
        NetService service = new NetService();
        service.AddRepairAssistUser(UserRepairID, model.getUserID(), new Observer<CommonList<RepairDetailModel.MaintenanceUserModelBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<RepairDetailModel.MaintenanceUserModelBean> value) {
                cancelLoading();
                // On success the master section is shown even if it was hidden before, because the
                // order may have had no masters at load time.
                if (value.getData() != null && value.getStatus() > 0) {
                    layoutMasterName.setVisibility(View.VISIBLE);
                    // header row, then one row per master
                    List<ItemModel> list = new ArrayList<>();
                    list.add(new ItemModel(1021, null));
                    for (int i = 0; i < value.getData().size(); i++) {
                        list.add(new ItemModel(1022, value.getData().get(i)));
                    }
                    masterAdapter.replaceAll(list);
                } else {
                    showToast(value.getSuccessStr());
                }

            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                MethodUtils.Log("添加报修师父：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Records one material line for the order from the current selection and quantity, with the
     * order's maintenance user as owner. Each ID field and the quantity are parsed with
     * Integer.parseInt.
     */
    private void AddRepairMaintenancematerial() {
        showLoading(getString(R.string.load_more));
        NetService service = new NetService();
        // Argument order: order ID, then type ID and title, material ID and title, specification
        // ID and title, quantity, price and the maintenance user ID.
        service.AddRepairMaintenancematerial(UserRepairID, Integer.parseInt(materialTypeID), tvRepairMaterials.getText().toString(), Integer.parseInt(materialID), tvSpecification.getText().toString(), Integer.parseInt(StandardID), tvThird.getText().toString(), Integer.parseInt(etNum.getText().toString()), price, model.getMaintenanceUserID(), new Observer<CommonList<RepairDetailModel.RepairMaintenancematerialBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<RepairDetailModel.RepairMaintenancematerialBean> value) {
                cancelLoading();
                // The form is hidden and cleared on every response, even when the server rejects
                // the line and its message is shown.
                layoutDialog.setVisibility(View.GONE);
                tvRepairMaterials.setText("");
                tvSpecification.setText("");
                tvThird.setText("");
                etNum.getText().clear();
                // A non-empty returned list counts as success; the order is then reloaded so that
                // the table and total include the new line.
                if (value.getData() != null && value.getData().size() > 0) {
                    layoutTabMaterials.setVisibility(View.VISIBLE);
                    GetStaffRepairByID();
                } else {
                    showToast(value.getSuccessStr());
                }

            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                MethodUtils.Log("户内报修详情：" + e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Copies one order detail into the views. Sections whose data is empty are hidden, and the
     * materials total is recomputed from the returned lines, not added to the earlier value.
     */
    private void getData(RepairDetailModel model) {
        // Repair states 0 to 3 each have their own label; any other value keeps the label that was
        // shown before.
        switch (model.getRepairState()) {
            case 0:
                tvState.setText("待接单");
                break;
            case 1:
                tvState.setText("待分配");
                break;
            case 2:
                tvState.setText("待完成");
                break;
            case 3:
                tvState.setText("已完成");
                break;
            default:
                break;
        }
        tvNo.setText(model.getWorkOrderNo());
        tvMasterName.setText(model.getMaintenanceUserName());
        tvSendDate.setText(model.getAssignTimeStr());
        tvOrderDate.setText(model.getAcceptTimeStr());
        tvAddress.setText(model.getMaintenanceAddress());
        tvProjectPeople.setText(model.getRepairExplanation());
        tvDec.setText(model.getRepairDesc());

        repairUser.setText(model.getContactPerson());
        contactNo.setText(model.getContactNumber());

        // Joins the receipt and work-order flags into one label. With both flags at 1 the label
        // becomes "开具发票|开具维修工单"; with only the second one it becomes "开具维修工单"; with neither, the
        // whole receipt row is hidden.
        String str = "";
        boolean flag = false;
        if (model.getIsReceipt() == 1) {
            flag = true;
            str = "开具发票";
        }
        if (model.getIsMaintenanceOrder() == 1) {
            if (flag) {
                str += "|开具维修工单";
            } else {
                str += "开具维修工单";
            }
        }
        if (str.equals("")) {
            findViewById(R.id.view_piaoju).setVisibility(View.GONE);
        } else {
            invoice.setText(str);
        }

        List<RepairDetailModel.FileBean> filesList = model.getFilesList();
        // The attachment list is read without a null check, so the detail is expected to always
        // contain a list, even an empty one.
        if (filesList.size() > 0) {
            linfiles.setVisibility(View.VISIBLE);
        } else {
            linfiles.setVisibility(View.GONE);
        }

        // An empty voice path keeps the button hidden; any other value is resolved with
        // Utils.getPath before it goes into the web page address.
        aduioPath = model.getVoiceSavePath();
        if (!"".equals(aduioPath)) {
            aduioPath = Utils.getPath(aduioPath);
            audio.setVisibility(View.VISIBLE);
            showline = true;
        }
        VideoPath = model.getVideoSavePath();
        if (!"".equals(VideoPath)) {
            VideoPath = Utils.getPath(VideoPath);
            video.setVisibility(View.VISIBLE);
            showline = true;
        }
        if (showline) {
            audiovideo.setVisibility(View.VISIBLE);
        }

        // FileList is cleared before it is refilled, so a reload replaces the attachment URLs
        // instead of adding to them, and preview indices stay in line with the grid.
        if (filesList.size() > 0) {
            FileList.clear();
            for (int i = 0; i < filesList.size(); i++) {
                String url = Utils.getPath(((RepairDetailModel.FileBean) filesList.get(i)).getFileSavePath());
                FileList.add(url);
            }
            repairAdapter = new RepairsApplyDetailAdpter(FileList, this);
            myGridView.setAdapter(repairAdapter);
        }
        // Without any masters the section is hidden and the adapter keeps its old rows.
        if (model.getMaintenanceUserModel() != null && model.getMaintenanceUserModel().size() > 0) {
            layoutMasterName.setVisibility(View.VISIBLE);
            List<ItemModel> list = new ArrayList<>();
            list.add(new ItemModel(1021, null));
            for (int i = 0; i < model.getMaintenanceUserModel().size(); i++) {
                list.add(new ItemModel(1022, model.getMaintenanceUserModel().get(i)));
            }
            masterAdapter.replaceAll(list);
        } else {
            layoutMasterName.setVisibility(View.GONE);
        }


        // The total adds up AllPrice over all lines. For example, two lines at 12.5 and 30 give
        // 42.5, and with no lines the label shows 0.0.
        double sum = 0.0;
        if (model.getRepair_Maintenancematerial() != null && model.getRepair_Maintenancematerial().size() > 0) {
            layoutTabMaterials.setVisibility(View.VISIBLE);
            // header row, then one row per material
            itemModels = new ArrayList<>();
            itemModels.add(new ItemModel(1019, null));
            for (int i = 0; i < model.getRepair_Maintenancematerial().size(); i++) {
                itemModels.add(new ItemModel(1020, model.getRepair_Maintenancematerial().get(i)));
                sum += ((RepairDetailModel.RepairMaintenancematerialBean) model.getRepair_Maintenancematerial().get(i)).getAllPrice();
            }
            adapter.replaceAll(itemModels);
        } else {
            layoutTabMaterials.setVisibility(View.GONE);
        }
        tvPrice.setText("耗材总价：￥" + sum);
        // The stored photo paths are kept raw and resolved only when loaded, so a preview button
        // passes the raw path to the preview screen.
        afterImg = this.model.getMaintenanceAfterImg();
        beforeImg = this.model.getMaintenanceBeforeImg();

        if (!StringUtil.isEmpty(afterImg)) {
            Glide.with(IndoorRepairsInfoActivity.this).load(Utils.getPath(afterImg))
                    .placeholder(R.drawable.ic_nopic)
                    .error(R.drawable.ic_nopic).dontAnimate().into(ivRepairAfter1);
        }
        if (!StringUtil.isEmpty(beforeImg)) {
            Glide.with(IndoorRepairsInfoActivity.this).load(Utils.getPath(beforeImg)).placeholder(R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivRepairBefore1);
        }

    }


    /**
     * Links an uploaded file path to the order as its before photo (type 0) or after photo (type
     * 1); the path comes from the upload response.
     */
    private void UploadRepairImage(int type, String imgPath) {
        showLoading(getString(R.string.load_more));
        NetService service = new NetService();
        service.UploadRepairImage(UserRepairID, type, imgPath, new Observer<CommonList<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<String> value) {
                cancelLoading();
                if (value.getStatus() > 0) {
                    // Only after the server accepts the link is the local path replaced and the
                    // preview image reloaded. Any other type value saves nothing locally.
                    if (type == 0) {
                        beforeImg = imgPath;
                        Glide.with(IndoorRepairsInfoActivity.this).load(Utils.getPath(imgPath))
                                .placeholder(R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivRepairBefore1);
                    } else if (type == 1) {
                        afterImg = imgPath;
                        Glide.with(IndoorRepairsInfoActivity.this).load(Utils.getPath(imgPath)).
                                placeholder(R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivRepairAfter1);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                MethodUtils.Log(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Each event type carries a payload that is cast to the type its case expects, so a wrong
     * payload type throws ClassCastException here.
     */
    @Override
    public void onEventMainThread(ClickEvent event) {
        super.onEventMainThread(event);
        switch (event.type) {
            // Picking a type resets the material, the specification and the price, so a save can
            // never combine a new type with a material from the old one.
            case MATERIAL_TYPE_LIST:
                // 不同的材料类型
                MaterialTypeModel model = (MaterialTypeModel) event.data;
                tvRepairMaterials.setText(model.getMaterialTypeTitle());
                materialTypeID = model.getMaterialTypeID();
                tvSpecification.setText("");
                tvThird.setText("");
                materialID = "";
                StandardID = "";
                price = "";
                break;
            // Picking a material resets only the specification and the price and keeps the chosen
            // type.
            case BY_MATERIAL_TYPE_LIST:
                // 不同品类下的材料
                MaterialTypeModel model1 = (MaterialTypeModel) event.data;
                tvSpecification.setText(model1.getMaterialTitle());
                materialID = model1.getMaterialID();
                tvThird.setText("");
                StandardID = "";
                price = "";
                break;
            // The specification is the last step and provides the price string sent with the
            // material line.
            case BY_MATERIAL_ID:
                // 不同品类材料的规格
                MaterialTypeModel model2 = (MaterialTypeModel) event.data;
                tvThird.setText(model2.getStandardTitle());
                StandardID = model2.getStandardID();

                price = model2.getPriceStr();
                break;
            // Picking a staff member sends the assist request at once; there is no confirmation
            // step.
            case SELECT_THE_MASTER:
                UserModel userModel = (UserModel) event.data;
                AddRepairAssistUser(userModel);
                break;
            // Posts the list refresh and the switch to the user's repairs before closing, so both
            // reach their listeners while this screen is finishing.
            case FINFISH_INDOOR:
                //listview刷新，跳转到工作中列表
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATA_LIST, null, null));
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.TO_MY_REPAIR, null, null));
                finish();
                break;
            // The payload is unboxed to int and stored for the delete request, which reloads the
            // order on success.
            case DELETE_MATERIALS:
                MaterialTypeID = (int) event.data;
                delCommunityPropertyMaterialType();
                break;
            // The payload is an index into FileList, which holds the attachment URLs in grid
            // order.
            case LOOK_BIG_IMAGE:
                int i = (int) event.data;
                RouteManager.getInstance().toPreviewActivity(this, FileList, i, false);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the delete request for MaterialTypeID and, on success, reloads the order so the table
     * and total no longer include the entry.
     */
    private void delCommunityPropertyMaterialType() {
        showLoading(getString(R.string.load_more));
        NetService service = new NetService();
        service.DelCommunityPropertyMaterialType(MaterialTypeID, new Observer<CommonModel<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel<String> value) {
                cancelLoading();
                if (value.getStatus() > 0) {
                    showToast(value.getSuccessStr());
                    GetStaffRepairByID();
                } else {
                    showToast(value.getSuccessStr());
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                MethodUtils.Log(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Opens the image selector for at most one picture, with the camera offered. The result
     * returns to onActivityResult, and the pre-cleared pathList makes the picker start with
     * nothing selected.
     */
    private void selectPic() {
        ImageConfig imageConfig
                = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.white))
                .titleBgColor(getResources().getColor(R.color.white))
                .titleSubmitTextColor(getResources().getColor(R.color.black))
                .titleTextColor(getResources().getColor(R.color.black))
                .mutiSelect()
                .mutiSelectMaxSize(1)
                .showCamera()
                .pathList((ArrayList<String>) pathList)
                .filePath("/ImageSelector/Pictures")
                .build();
        ImageSelector.open(this, imageConfig);
    }


    /**
     * Only results with request code 1002 that are RESULT_OK and carry data are handled. The first
     * selected path is uploaded, and the stored type decides which photo it replaces.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            // pathList is replaced by the returned list; the next photo click clears it again
            // before the picker opens.
            pathList = data.getStringArrayListExtra("select_result");
            uploads(pathList.get(0));
        }
    }


    /**
     * Decodes the picked file, compresses it with Utils.compressImage and writes it to a new
     * timestamped JPEG under a "cache" folder. The folder is in the external cache dir when
     * external storage is mounted or not removable, otherwise in the internal cache dir.
     */
    public File operationImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        File saveDir;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
            saveDir = getExternalCacheDir();

        } else {
            saveDir = getCacheDir();

        }
        File storePath = new File(saveDir.getAbsolutePath() + "/cache");
        if (!storePath.exists()) {
            if (!storePath.mkdirs()) {

                // null is returned only when the cache folder cannot be created.
                return null;
            }
        }
        // The millisecond timestamp in the name keeps files from successive uploads apart, so an
        // earlier temp file is not overwritten.
        File tempFile = new File(storePath, System.currentTimeMillis() + "temp" + ".jpg");
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Bitmap bp = Utils.compressImage(bitmap);
        Utils.saveBitmapFile(bp, tempFile); //压缩保存到手机
        return tempFile;
    }

    /**
     * Uploads the compressed image as a multipart part named "uploaded_file", takes the server
     * path from the JSON reply and then links it to the order with UploadRepairImage.
     */
    public void uploads(String path) {
        showLoading("正在上传...");
        // Retrofit tries converters in the order they are added. The scalars converter comes first
        // so the String reply arrives as raw text for JSONObject, instead of being parsed by Gson,
        // which would accept any type.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HostManager.getInstance().GetHost())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())//把返回的数据转为实体类
                .build();


        File file = operationImage(path);
        NetGet netGet = retrofit.create(NetGet.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestBody);
        Call<String> call = netGet.uploadImage("UploadFile", 0, body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                cancelLoading();
                if (response.body() == null) {
                    showToast("图片上传失败");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body());
                    // Any Status of 0 or more counts as success here. The path is read from the
                    // first element of the "Data" array under "FilePath".
                    if (object.getInt("Status") >= 0) {
                        JSONArray jsonArray = object.getJSONArray("Data");
                        // With an empty "Data" array, getJSONObject(0) throws JSONException; the
                        // exception is caught below and no toast is shown.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        imageUrl = jsonObject.getString("FilePath");

                        // The stored type picks the before or after slot, and it has to be the
                        // same value that was set when the picker opened.
                        UploadRepairImage(type, imageUrl);
                    } else {
                        showToast("图片上传失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Two toasts are shown in a row: the fixed failure text and then the network error
                // message.
                cancelLoading();
                showToast("图片上传失败");
                showToast(t.getMessage());
            }
        });
    }


    /**
     * Releases the audio player, if one exists, before the superclass tears down the activity; a
     * finished clip has already released it and set it to null.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Returning false means the menu click is not treated as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}

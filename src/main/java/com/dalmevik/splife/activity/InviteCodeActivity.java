/*
 * Shows the signed-in user's invite code, its QR image and the home that invited family members
 * will join, using two requests in a chain. initData fetches the user's info by the id held in
 * UserManager. On a positive status it fills in the code and the QR image, then passes the code to
 * getAddress, which asks for the home linked to that code. The address line shows the first
 * result's community, building, unit and door number joined without separators. If the status
 * fails or the list is empty, it shows the server's message instead.
 */
package com.dalmevik.splife.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.InvideInfoModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.service.NetService_Z;
import com.dalmevik.splife.utils.ImageUtils;
import com.dalmevik.splife.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 我的邀请码：邀请码和它的二维码，家人注册时填写或扫描后加入的房屋
 */
public class InviteCodeActivity extends BaseActivity {
    private TextView tvInviteCode, tvAddress;
    private ImageView ivQrCode;

    @Override
    protected int getContentView() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "我的邀请码");
        tvInviteCode = (TextView) findViewById(R.id.tvInviteCode);
        ivQrCode = (ImageView) findViewById(R.id.ivQrCode);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
    }

    @Override
    protected void initData() {
        // Needs a signed-in user: UserManager must already hold a user model, because
        // getUserModel() is used straight away.
        new NetService_Z().GetMyInfo(UserManager.getInstance().getUserModel().getUserID(), new Observer<CommonModel<UserModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("正在加载");
            }

            @Override
            public void onNext(CommonModel<UserModel> model) {
                cancelLoading();
                if (model.getStatus() > 0) {
                    tvInviteCode.setText(model.getData().getYqcode());
                    ImageUtils.setImage(InviteCodeActivity.this, Utils.getPath(model.getData().getQrPath()), ivQrCode);
                    // The address request starts only after this reply, so it always uses the code
                    // the server just returned.
                    getAddress(model.getData().getYqcode());
                } else {
                    showToast(model.getSuccessStr());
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
     * 邀请码对应的房屋
     */
    private void getAddress(String inviteCode) {
        new NetService().invideAddress(inviteCode, new Observer<CommonList<InvideInfoModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonList<InvideInfoModel> list) {
                // When several homes come back, only the first is shown.
                if (list.getStatus() > 0 && list.getData().size() > 0) {
                    InvideInfoModel info = list.getData().get(0);
                    tvAddress.setText("家人通过邀请码注册后加入：" + info.getCommunityName() + info.getBuildingNo()
                            + info.getBuildingUnit() + info.getDoorplate());
                } else {
                    tvAddress.setText(list.getSuccessStr());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the address line keeps whatever the layout set, and only a toast
                // appears.
                showToast("网络异常");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void initListener() {
    }
}

/*
 * Shows a dialog-style activity whose logo, title, content and up to three button labels come from
 * a PayDlgVO that start passes as the "paydlgvo" extra. Button clicks go to a static
 * IPayDlgCallback that start sets and onDestroy clears, so one callback is held at a time and a
 * later start replaces it. Cancel and neutral labels that StringUtils.noNullStr rejects hide their
 * buttons. When the VO's cancel flag is false, the back press is ignored and the action bar is
 * hidden. Without a callback, any button simply finishes the activity.
 */
package com.evtatro.sdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hacknife.immersive.Immersive;
import com.normedex.sdk.utils.StringUtils;
import com.evtatro.sdk.payment.vo.PayDlgVO;

public class PayDlgActivity extends BaseHandlerACActivity implements View.OnClickListener {
    private static final String TAG = PayDlgActivity.class.getSimpleName();
    ImageView ivLogo;
    TextView tvTitle;
    TextView tvContent;
    TextView tvOK;
    TextView tvCancel;
    TextView tvNeutral;


    /**
     * Only values above 0 are applied, so -1 or 0 leaves the layout's default image.
     */
    int logo_id = -1;   //-1 表示没有
    String title;
    String content;
    String ok;
    String cancel;
    String neutral;
    /**
     * Stays true when no VO is passed, so back and the up button work by default.
     */
    boolean isCancel = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and later the content is set through Immersive with the xpayHeadRed and white
        // colors; older versions use a plain setContentView.
        if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.M ){
            Immersive.setContentView(this,R.layout.xpay_activity_buy_vip_sucess,R.color.xpayHeadRed,R.color.white,false,false);
        }else{
            setContentView(R.layout.xpay_activity_buy_vip_sucess);
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ivLogo = findViewById(R.id.iv_logo);
        tvTitle  = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvOK = findViewById(R.id.tv_ok);
        tvCancel = findViewById(R.id.tv_cancel);
        tvNeutral =  findViewById(R.id.tv_neutral);

        PayDlgVO payDlgVO = (PayDlgVO) getIntent().getSerializableExtra("paydlgvo");
        if(payDlgVO!= null){
            logo_id = payDlgVO.getLogo_id();
            title = payDlgVO.getTitle();
            content = payDlgVO.getContent();
            ok = payDlgVO.getOk();
            cancel = payDlgVO.getCancel();
            neutral=   payDlgVO.getNeutral() ;
            isCancel = payDlgVO.isCancel();
        }
        if(logo_id >0){
            ivLogo.setImageResource(logo_id);
        }
        setMyText(tvTitle,title);
        setMyText(tvContent,content);
        setMyText(tvOK,ok);
        setMyText(tvCancel,cancel);
        setMyText(tvNeutral,neutral);
        setMyVisibility(tvCancel,cancel);
        setMyVisibility(tvNeutral,neutral);

        tvOK.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvNeutral.setOnClickListener(this);

        // The same flag that gates onBackPressed decides whether the up button shows or the action
        // bar is hidden.
        if(isCancel) {
             setDisplayHomeAsUpEnabled(true);
        }else{
             setDisplayHomeAsUpEnabled(false);
             hideActionBar();
        }

        LogUtils.dTag(TAG,"onCreate is call");

    }

    /**
     * A label rejected by noNullStr returns early, so the view keeps whatever text the layout
     * defines.
     */
    public void setMyText(TextView tv,String content) {
        if(!StringUtils.noNullStr(content)){
            return;
        }
        if(tv != null){
            tv.setText(content);
        }

    }

    /**
     * The OK button never passes through this check, so it stays visible even with an empty label.
     */
    public void setMyVisibility(TextView tv,String content){
        if(tv!= null){
            if(!StringUtils.noNullStr(content)){
                tv.setVisibility(View.GONE);
            }else{
                tv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * sure,cancel,neutral 确认后的回调
     */
    static IPayDlgCallback sPayCallback;

    /**
     * 回调逻辑需要处理
     * @param activity
     * @param payDlgVO
     */
    public static void start(Activity activity,PayDlgVO payDlgVO){
        start(activity,payDlgVO,null);
    }

    /**
     * The callback is stored statically before launch because the activity instance does not exist
     * yet. The two-argument overload passes null, which makes every button just finish.
     */
    public static void start(Activity activity,PayDlgVO payDlgVO,IPayDlgCallback payCallback){
        Intent intent = new Intent(activity,PayDlgActivity.class);
        intent.putExtra("paydlgvo",payDlgVO);
        sPayCallback = payCallback;
        ActivityUtils.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // With a callback present, the activity is not finished here; closing is left to the
        // callback.
        if (sPayCallback == null){
            finish();
            return;
        }
        if(v.getId() == R.id.tv_ok) {
               sPayCallback.sure();
        }else if(v.getId() == R.id.tv_cancel ) {
            sPayCallback.cancel();
        }else if(v.getId() == R.id.tv_neutral ) {
            sPayCallback.neutral();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the static field keeps it from holding the callback after this dialog is
        // destroyed.
        sPayCallback = null;
    }

    @Override
    public void onBackPressed() {
        // When isCancel is false, back is swallowed, so the dialog can only be left through its
        // buttons.
        if(isCancel){
            super.onBackPressed();
        }

    }
}

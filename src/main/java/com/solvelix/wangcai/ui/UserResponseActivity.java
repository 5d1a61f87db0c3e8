/*
 * Collects feedback text. Submit checks for non-blank input and an active connection, then shows a
 * loading overlay. After a two-second delayed message the activity reports success and closes.
 */
package com.solvelix.wangcai.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.solvelix.wangcai.HongbaoApplication;
import com.solvelix.wangcai.R;

public class UserResponseActivity extends BaseActivity {
    @Bind(R.id.rl_loadding)
    RelativeLayout rl_lodding;
    @Bind(R.id.et_response)
    EditText et_response;

    /**
     * Any message, whatever its what value, triggers the success toast and finish. Only response()
     * posts one, with a 2000 ms delay.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(UserResponseActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            UserResponseActivity.this.finish();
        }
    };

    @OnClick(R.id.ll_back)
    void back() {
        UserResponseActivity.this.finish();
    }

    @OnClick(R.id.btn_submit)
    void response() {
        // trim makes whitespace-only input count as empty, so "   " gets the prompt toast.
        String response = et_response.getText().toString().trim();
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(UserResponseActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
        } else if (isNetworkAvailable(HongbaoApplication.getAppContext())) {
            rl_lodding.setVisibility(View.VISIBLE);
            // Each tap while connected queues another message, so two accepted taps produce two
            // toasts and two finish calls.
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Toast.makeText(UserResponseActivity.this, "网络异常，请稍后再试!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_response;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Returns true only when an active network exists, reports isConnected, and is in state
     * CONNECTED. A null ConnectivityManager or no active network gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        // Get the network info
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return false;
        }
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            if (ni.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }
}

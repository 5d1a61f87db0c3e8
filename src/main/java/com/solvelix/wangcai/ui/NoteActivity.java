/*
 * Shows a screen whose toolbar hides the default action-bar title in favour of the bound
 * toolbar_title text, and whose navigation arrow closes the activity.
 */
package com.solvelix.wangcai.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.solvelix.wangcai.R;

public class NoteActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rv_content)
    RecyclerView rv_content;


    @Override
    protected int initLayout() {
        return R.layout.note_activity;
    }

    @Override
    protected void initToolBar() {
        toolbar.setVisibility(View.VISIBLE);
        // getSupportActionBar must return non-null here, so toolbar has to be installed as the
        // support action bar before initToolBar runs.
        getSupportActionBar().setDisplayShowTitleEnabled(false);//是否显示标题
        toolbar_title.setText("记账本");
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {

    }




}

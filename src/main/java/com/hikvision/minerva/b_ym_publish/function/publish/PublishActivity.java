/*
 * A screen that, when created, does nothing here beyond inflating the publishing layout.
 */
package com.hikvision.minerva.b_ym_publish.function.publish;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.hikvision.minerva.b_ym_publish.R;

/**
 * Description: 发布内容
 */
public class PublishActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView follows super.onCreate so the activity is set up before its layout is
        // inflated.
        setContentView(R.layout.ym_publish_activity_publish);
    }
}

/*
 * Records microphone audio to an AMR file in the cache directory and returns its path.
 * mediaRecorder doubles as the state: null means idle, so the first tap starts recording and the
 * next tap stops it and returns.
 */
package com.dalmevik.splife.activity;

import android.content.Intent;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.TextView;

import com.dalmevik.splife.R;

import java.io.File;
import java.io.IOException;

/**
 * 录音：点击开始，再点击结束，录音文件路径以 audioPath 返回
 */
public class RecordAudioActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvRecord;
    private MediaRecorder mediaRecorder;
    private String audioPath;

    @Override
    protected int getContentView() {
        return R.layout.activity_record_audio;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "录音");
        tvRecord = findViewById(R.id.tvRecord);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mediaRecorder == null) {
            startRecord();
        } else {
            try {
                // MediaRecorder.stop throws RuntimeException when no valid audio was captured, as
                // on a very quick second tap. The partial file is then deleted and the screen
                // closes without setting a result, so the caller gets RESULT_CANCELED.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                mediaRecorder.release();
                mediaRecorder = null;
                new File(audioPath).delete();
                finish();
                return;
            }
            mediaRecorder.release();
            mediaRecorder = null;
            // Success returns the file path under the audioPath extra with RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra("audioPath", audioPath));
            finish();
        }
    }

    private void startRecord() {
        // The current time in milliseconds names the file, so each recording gets a new name.
        audioPath = new File(getCacheDir(), System.currentTimeMillis() + ".amr").getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder and output file, then
            // prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(audioPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            tvRecord.setText("停止录音");
        } catch (IOException | RuntimeException e) {
            // On failure the recorder is released and set back to null, so the next tap starts
            // over.
            mediaRecorder.release();
            mediaRecorder = null;
            showToast("无法录音，请允许App使用麦克风");
        }
    }

    @Override
    protected void onDestroy() {
        // Releases a recorder that is still running when the screen closes, for example on back,
        // which frees the microphone.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        super.onDestroy();
    }
}

/*
 * Plays the video named by the "mp4" Intent extra in a VideoView with a standard MediaController.
 * Until the player is prepared it shows the "img" cover loaded by Picasso, and the title comes
 * from the "title" extra. The cover is final because the OnPreparedListener hides it once
 * preparation finishes. start() is called right after setVideoURI, and VideoView begins playing
 * when preparation completes.
 */
package com.valnerix.wj.cjxwptxin.Activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;

/**
 * 描       述：视频播放
 */
public class VedioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("title"));

        final ImageView cover = findViewById(R.id.img_cover);
        Picasso.get().load(getIntent().getStringExtra("img")).into(cover);

        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Runs once the stream is prepared; until then the cover stays visible.
                cover.setVisibility(View.GONE);
            }
        });
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("mp4")));
        videoView.start();

        findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isFastClick())
                    finish();
            }
        });
    }
}

/*
 * Shows a lesson's detail page in a web view. newInstance stores the lesson id in the arguments,
 * and onViewCreated turns that id into a page address and loads it. The web view's memory is
 * cleared when the fragment is destroyed.
 */
package com.solnenia.edumanager.ui.fragment.courseManager;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.fragment.BaseFragment;
import com.solnenia.edumanager.ui.view.common.BaseWebView;

public class CourseLessonDetailH5Fragment extends BaseFragment {

    @BindView(R.id.webview)
    BaseWebView webview;

    public static CourseLessonDetailH5Fragment newInstance(int lessonId){
        CourseLessonDetailH5Fragment fragment = new CourseLessonDetailH5Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", lessonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_lesson_detail_h5, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int lessonId = getArguments().getInt("lessonId");
        // Builds a relative address with the id as a query parameter; for example, lesson id 42
        // gives lesson_detail.html?id=42.
        Uri.Builder uriBuilder = Uri.parse("lesson_detail.html").buildUpon();
        uriBuilder.appendQueryParameter("id", lessonId + "");
        webview.loadByUserinfo(uriBuilder.build().toString());
    }

    @Override
    public void onDestroy() {
        // The field is still null if the view was never created, and in that case clearing is
        // skipped.
        if(webview != null){
            webview.clearMemory();
        }
        super.onDestroy();
    }

}

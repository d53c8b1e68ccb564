/*
 * Binds CorpAddNoticeFragment's annotated views from an inflated layout and clears them again.
 * inject looks up each required view by id, casts it to the field's widget type and stores it on
 * the target. The add-file button also gets a click listener that calls onClickAddFile. reset
 * nulls the same six fields, so both methods must stay in step with the fields declared in the
 * fragment.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class CorpAddNoticeFragment$$ViewInjector<T extends CorpAddNoticeFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with this description if the id is absent from the layout, so the
        // layout must contain every bound id.
        View view = (View) finder.findRequiredView(source, R.id.btnAddNoticeFile,
                "field 'btnAddNoticeFile' and method 'onClickAddFile'");
        target.btnAddNoticeFile = ((Button) finder.castView(view, R.id.btnAddNoticeFile,
                "field 'btnAddNoticeFile'"));
        // DebouncingOnClickListener drops repeated taps in quick succession, so a double tap calls
        // onClickAddFile once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClickAddFile();
            }
        });


        target.cbAddNoticeTo1 = ((CheckBox) finder.castView(
                (View) finder.findRequiredView(source, R.id.cbAddNoticeTo1, "field 'cbAddNoticeTo1'"),
                R.id.cbAddNoticeTo1, "field 'cbAddNoticeTo1'"));

        target.cbAddNoticeTo2 = ((CheckBox) finder.castView(
                (View) finder.findRequiredView(source, R.id.cbAddNoticeTo2, "field 'cbAddNoticeTo2'"),
                R.id.cbAddNoticeTo2, "field 'cbAddNoticeTo2'"));


        target.llNoticeFileContainer = ((LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.llNoticeFileContainer, "field 'llNoticeFileContainer'"),
                R.id.llNoticeFileContainer, "field 'llNoticeFileContainer'"));

        target.etNoticeTitle = ((EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.etNoticeTitle, "field 'etNoticeTitle'"),
                R.id.etNoticeTitle, "field 'etNoticeTitle'"));

        target.etNoticeDetail = ((EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.etNoticeDetail, "field 'etNoticeDetail'"),
                R.id.etNoticeDetail, "field 'etNoticeDetail'"));


    }

    @Override
    public void reset(T target) {
        // After reset every bound field is null, so any use of these fields after
        // ButterKnife.reset finds null.
        target.btnAddNoticeFile = null;
        target.cbAddNoticeTo1 = null;
        target.cbAddNoticeTo2 = null;
        target.llNoticeFileContainer = null;
        target.etNoticeTitle = null;
        target.etNoticeDetail = null;

    }
}

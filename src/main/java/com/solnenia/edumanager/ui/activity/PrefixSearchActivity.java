/*
 * Prefix search screen: extras in the starting Intent set the initial text, hint, toolbar title,
 * class filters and search types. Each edit of the search box sends a request through
 * IndexPresenter with those filters, and the matching entries fill a vertical list. Tapping an
 * entry returns its title under SEARCH_KEY with RESULT_OK and finishes; the cancel button returns
 * an empty string the same way. Empty text hides the cancel button and empties the list without
 * sending a request.
 */
package com.solnenia.edumanager.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.PrefixSearchEnum;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.GetPrefixSearchRequest;
import com.solnenia.edumanager.net.response.GetPrefixSearchData;
import com.solnenia.edumanager.presenter.IndexPresenter;
import com.solnenia.edumanager.ui.adapter.PrefixSearchAdapter;

import java.util.ArrayList;

//搜索组件
public class PrefixSearchActivity extends BaseToolBarActivity {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;

    /**
     * Extra keys shared by callers and this screen; SEARCH_KEY is used both for the incoming text
     * and for the returned result.
     */
    public static final String SEARCH_KEY = "search_key";
    public static final String HINT_TXT = "hint_txt";
    public static final String TITLE = "title";
    public static final String CLASS_ID = "class_id";
    public static final String SEARCH_TYPE = "search_type";
    public static final String NOT_IN_CLASS_ID = "not_in_class_id";

    @BindView(R.id.rv_search_key)
    RecyclerView rvSearchKey;
    private PrefixSearchAdapter prefixSearchAdapter;
    private IndexPresenter indexPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prefix_search);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        indexPresenter = new IndexPresenter(this, this);

        prefixSearchAdapter = new PrefixSearchAdapter(new ArrayList<GetPrefixSearchData.PrefixSearchData>());

        Intent intent = getIntent();
        String searchKey = intent.getStringExtra(SEARCH_KEY);
        String hint = intent.getStringExtra(HINT_TXT);
        String title = intent.getStringExtra(TITLE);
        // Absent class extras default to -1, and that -1 is sent in the request unchanged.
        int classId = intent.getIntExtra(CLASS_ID, -1);
        int notInClassId = intent.getIntExtra(NOT_IN_CLASS_ID, -1);
        // Expects a Serializable ArrayList<PrefixSearchEnum>. When the extra is absent, this is null and
        // search_type is sent as null.
        ArrayList<PrefixSearchEnum> searchTypes = (ArrayList<PrefixSearchEnum>) intent.getSerializableExtra(SEARCH_TYPE);

        // The prefilled text is set before the TextWatcher is added, so it sends no request; the
        // list stays empty until the user edits the box.
        if (!TextUtils.isEmpty(searchKey)) {
            editSearch.setText(searchKey);
            btnCancle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(hint)) {
            editSearch.setHint(hint);
        }
        if (!TextUtils.isEmpty(title)) {
            setToolBarTitle(title);
        }

        rvSearchKey.setHasFixedSize(true);
        rvSearchKey.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSearchKey.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first row gets 10 dp of top space and every later row 5 dp, both converted
                // to pixels on each call.
                int space = DensityUtil.dip2px(PrefixSearchActivity.this, 5);
                int firstSpace = DensityUtil.dip2px(PrefixSearchActivity.this, 10);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = firstSpace;
                } else {
                    outRect.top = space;
                }
            }
        });

        prefixSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent();
                // Returns the tapped entry's title to the caller as the chosen search key.
                intent.putExtra(SEARCH_KEY, prefixSearchAdapter.getItem(position).title);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        rvSearchKey.setAdapter(prefixSearchAdapter);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text never reaches the server, and the list is reset only when it has
                // items.
                if (s.length() == 0) {
                    btnCancle.setVisibility(View.GONE);

                    if (prefixSearchAdapter.getItemCount() > 0) {
                        prefixSearchAdapter.setNewData(new ArrayList<GetPrefixSearchData.PrefixSearchData>());
                    }
                } else {
                    btnCancle.setVisibility(View.VISIBLE);

                    // A request goes out on every change, so typing "abc" one letter at a time
                    // sends three requests, for "a", "ab" and "abc". The check in onSuccess keeps
                    // only the reply that matches the current text.
                    GetPrefixSearchRequest request = new GetPrefixSearchRequest();
                    request.search_value = s.toString();
                    request.search_type = searchTypes;
                    request.class_id = classId;
                    request.not_in_class_id = notInClassId;
                    indexPresenter.getPrefixSearch(request, new HandleErrorObserver<BaseResponse<GetPrefixSearchData>>() {
                        @Override
                        public void onSuccess(BaseResponse<GetPrefixSearchData> response) {
                            // A reply for text that has since changed is dropped.
                            if (!TextUtils.equals(request.search_value, editSearch.getText().toString())) return;
                            GetPrefixSearchData data = response.getData();
                            // Null data or a null prefix list keeps the current results on screen.
                            if (data == null || data.prefix == null) {
                                return;
                            }

                            prefixSearchAdapter.setNewData(data.prefix);
                        }
                    });

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btn_cancle)
    public void onViewClicked() {
        // Clearing the text fires onTextChanged with an empty string, which hides the button and
        // empties the list before the activity returns "" as the result.
        editSearch.setText("");

        Intent intent = new Intent();
        intent.putExtra(SEARCH_KEY, "");
        setResult(RESULT_OK, intent);
        finish();
    }
}

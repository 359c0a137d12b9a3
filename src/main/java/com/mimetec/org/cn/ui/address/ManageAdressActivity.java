/*
 * Shows the user's saved addresses in a list and returns the tapped one to the caller. onCreate
 * sets up the list and adapter, then loadData fetches the addresses off the main thread through
 * HttpUrls.getAdress and refills addressList, which the adapter shares. Choosing an item puts its
 * fields in the result and finishes the activity. The new contact button opens
 * EditorAdressActivity in "new" mode, and onRestart reloads the list when the user comes back.
 */
package com.mimetec.org.cn.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.adapter.AddressAdapter;
import com.mimetec.org.cn.bean.AddressBean;
import com.mimetec.org.cn.bean.AddressesBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.BaseActivity;
import com.mimetec.org.cn.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManageAdressActivity extends BaseActivity {

    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;
    @BindView(R.id.recycle_adress_list)
    XRecyclerView recycleAdressList;
    /**
     * Backing list shared with the adapter by reference, so it is only changed in place and then
     * followed by notifyDataSetChanged, as loadData does.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    private AddressAdapter adapter;
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_adress);
        ButterKnife.bind(this);
        initUI();
        UIHelper.showDialogForLoading(this, "数据加载中,请稍后……", false);
        loadData();
    }

    /**
     * Fetches addresses with the saved token on the io thread, and a null reply becomes an error
     * with the R.string.error text. Callers show the loading dialog first, and both callbacks hide
     * it.
     */
    private void loadData() {
        subscription = Observable.create(new Observable.OnSubscribe<AddressesBean>() {
            @Override
            public void call(Subscriber<? super AddressesBean> subscriber) {
                AddressesBean dataBean = HttpUrls.getAdress(SharedPreferencesUtil.getString(ManageAdressActivity.this, "token"));
                if (dataBean == null) {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(dataBean);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(ManageAdressActivity.this, e.getMessage());
                        UIHelper.hideDialogForLoading();
                    }

                    @Override
                    public void onNext(AddressesBean addressBean) {
                        // The list is cleared before the code check, so a non-200 reply or missing
                        // data leaves it empty instead of showing the previous entries.
                        addressList.clear();
                        UIHelper.hideDialogForLoading();
                        if (addressBean.getCode() == 200) {
                            if (addressBean.getData() != null && addressBean.getData().getAddresses() != null) {
                                addressList.addAll(addressBean.getData().getAddresses());
                            }
                        } else {
                            T.showShort(ManageAdressActivity.this, addressBean.getMessage());
                        }
                        // The adapter is refreshed in every case, including when the list was only
                        // emptied.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void initUI() {
        tvHeadMiddle.setText(getString(R.string.manager_contact));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(recycleAdressList.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleAdressList.setLayoutManager(mLayoutManager);
        // Pull to refresh and load more are both off, so the list reloads only in onCreate and
        // onRestart.
        recycleAdressList.setPullRefreshEnabled(false);
        recycleAdressList.setLoadingMoreEnabled(false);
        // initUI must run before loadData, because onNext calls adapter.notifyDataSetChanged.
        adapter = new AddressAdapter(addressList, this);
        recycleAdressList.setAdapter(adapter);
        adapter.setOnItemClickLitener(new AddressAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Returns the tapped address under name, phone, address and addressID, the same
                // keys EditorAdressActivity puts in its result.
                bundle.putString("name", addressList.get(position).getName());
                bundle.putString("phone", addressList.get(position).getPhone());
                bundle.putString("address", addressList.get(position).getInfo());
                bundle.putString("addressID", addressList.get(position).getId()+"");
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.tv_new_contact)
    public void onClick() {
        // The editor is started without expecting a result, so a new address reaches this list
        // only through the reload in onRestart.
        Intent intent = new Intent(this, EditorAdressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.EDITADRESS, "new");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity comes back from being stopped, such as after the editor
        // finishes, so the list is fetched again.
        UIHelper.showDialogForLoading(this, "数据加载中,请稍后……", false);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UIHelper.hideDialogForLoading();
        subscription.unsubscribe();
    }
}

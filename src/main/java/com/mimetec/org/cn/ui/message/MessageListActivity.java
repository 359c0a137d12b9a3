/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more. Both gestures,
 * onCreate and onRestart set page and call setData. setData fetches that page with the stored
 * token on an I/O thread, then on the main thread updates the shared list, notifies the adapter
 * and stops the refresh and loading indicators. A 401 reply opens the login screen. Tapping a row
 * passes that message to the details screen as a Serializable extra.
 */
package com.mimetec.org.cn.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.adapter.MessageAdapter;
import com.mimetec.org.cn.bean.MessageBean;
import com.mimetec.org.cn.bean.MessagesBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.BaseActivity;
import com.mimetec.org.cn.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageListActivity extends BaseActivity {


    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;
    @BindView(R.id.recycle_message)
    XRecyclerView recycleMessage;
    /**
     * The page number starts at 1. It is shared between the loading listener and setData, and is
     * read when the request is subscribed.
     */
    private int page = 1;
    /**
     * This same list instance is handed to the adapter, so setData changes it in place and then
     * calls notifyDataSetChanged; it is never reassigned.
     */
    private List<MessageBean> messageList;
    private MessageAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        initUI();
        UIHelper.showDialogForLoading(this, "数据加载中,请稍后……", false);
        setData();
    }

    private void initUI() {
        tvHeadMiddle.setText("消息中心");
        LinearLayoutManager manager = new LinearLayoutManager(recycleMessage.getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycleMessage.setLayoutManager(manager);
        recycleMessage.setPullRefreshEnabled(true);
        recycleMessage.setLoadingMoreEnabled(true);
        messageList = new ArrayList<>();
        adapter = new MessageAdapter(messageList, this);
        recycleMessage.setAdapter(adapter);
        recycleMessage.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1, so the next reply replaces the list instead of
                // appending to it.
                page = 1;
                setData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; for example, after page 1, load-more
                // asks for page 2 and appends its messages.
                page++;
                setData();

            }
        });
        adapter.setOnItemClickLitener(new MessageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MessageListActivity.this, MessageDetailsActivity.class);
                Bundle b = new Bundle();
                // The row position indexes messageList directly to pick the message sent to
                // MessageDetailsActivity.
                b.putSerializable("message", messageList.get(position));
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    private void setData() {
        Observable.create(new Observable.OnSubscribe<MessagesBean>() {
            @Override
            public void call(Subscriber<? super MessagesBean> subscriber) {
                // Uses the "token" preference that LoginActivity stores after a successful login.
                MessagesBean messagesBean = HttpUrls.getMessagelist(SharedPreferencesUtil.getString(MessageListActivity.this, "token"), String.valueOf(page));
                if (messagesBean == null) {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(messagesBean);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessagesBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(MessageListActivity.this, e.getMessage());
                        // On failure the list is left unchanged, but the dialog and both
                        // indicators are still cleared so the screen is not stuck loading.
                        UIHelper.hideDialogForLoading();
                        recycleMessage.loadMoreComplete();
                        recycleMessage.refreshComplete();
                        // A failed load-more asks for the same page again next time.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(MessagesBean messagesBean) {
                        // The list is cleared for any page-1 reply, before the code is checked, so
                        // a non-200 refresh leaves it empty.
                        if (page == 1) {
                            messageList.clear();
                        }
                        if (messagesBean.getCode() == 200) {
                            // A null data or message list adds nothing, and the list stays as it
                            // was.
                            if (messagesBean.getData() != null && messagesBean.getData().getMessages() != null) {
                                messageList.addAll(messagesBean.getData().getMessages());
                            }
                        } else if (messagesBean.getCode() == 401) {
                            // A 401 reply opens the login screen without adding anything. Coming
                            // back later triggers onRestart, which reloads page 1.
                            startActivity(new Intent(MessageListActivity.this, LoginActivity.class));
                        } else {
                            T.showShort(MessageListActivity.this, messagesBean.getMessage());
                        }
                        if (messagesBean.getCode() != 200 && page > 1) {
                            page--;
                        }
                        // Both indicators are stopped on every reply, since either gesture may
                        // have started the request.
                        adapter.notifyDataSetChanged();
                        recycleMessage.loadMoreComplete();
                        recycleMessage.refreshComplete();
                        UIHelper.hideDialogForLoading();
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to this screen, for example from the details page, reloads the first page
        // with the loading dialog.
        page = 1;
        UIHelper.showDialogForLoading(this, "数据加载中,请稍后……", false);
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is hidden here in case a request is still pending when the activity goes
        // away.
        UIHelper.hideDialogForLoading();
    }
}

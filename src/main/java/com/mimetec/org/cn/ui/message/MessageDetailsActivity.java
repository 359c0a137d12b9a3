// One message: the MessageBean passed as "message", or the one in the push JSON MyReceiver passes as "type".
package com.mimetec.org.cn.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.MessageBean;
import com.mimetec.org.cn.ui.BaseActivity;

//消息详情
public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;
    @BindView(R.id.tv_message_tittle)
    TextView tvMessageTittle;
    @BindView(R.id.tv_message_time)
    TextView tvMessageTime;
    @BindView(R.id.tv_message_contanct)
    TextView tvMessageContanct;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        // Must follow setContentView so the @BindView fields can find their views.
        ButterKnife.bind(this);
        tvHeadMiddle.setText("消息详情");
        // The intent must carry extras, with either a "message" MessageBean or a "type" JSON
        // string.
        Bundle bundle = getIntent().getExtras();
        // getSerializable gives null when there is no "message" entry, and only then is the "type"
        // JSON parsed. If neither entry is present, message stays null and the next setText
        // throws.
        MessageBean message = (MessageBean) bundle.getSerializable("message");
        if (message == null) {
            message = new Gson().fromJson(bundle.getString("type"), MessageBean.class);
        }
        tvMessageTittle.setText(message.getTitle());
        tvMessageTime.setText(message.getCreated_at());
        tvMessageContanct.setText(message.getContent());
    }
}

/*
 * Builds the "more" menu page shown inside ActHosts and routes each row's click from one onClick
 * switch on view id. Rows open settings, feedback, a web page with a URL and a Mark number, a call
 * dialog for the customer-service number from the fragment arguments, or the host's sliding menu.
 * The header text and the join row depend on LeftFragment.status, and the join row also depends on
 * the stored IsSign flag.
 */
package com.mimetec.org.cn.ui.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.Customer;
import com.mimetec.org.cn.ui.ActLogin;
import com.mimetec.org.cn.ui.feedback.ActFeedback;
import com.mimetec.org.cn.ui.individualData.ActSetIndividual;
import com.mimetec.org.cn.ui.sliding.ActHosts;
import com.mimetec.org.cn.ui.sliding.LeftFragment;
import com.mimetec.org.cn.utis.PreferenceUtils;
import com.mimetec.org.cn.view.CustomDialog;
import com.mimetec.org.cn.webview.ActWebView;

public class FraMore extends Fragment implements View.OnClickListener {
	/**
	 * Set by casting getActivity() in onCreateView; its sm menu is toggled by the header image.
	 */
	private ActHosts host; // 宿主
	private RelativeLayout fra_rl_attention,
			fra_rl_personnel,// 联系客服
			fra_rl_set,// 设置
			fra_rl_join,// 加入我们
			fra_rl_service_area,// 服务范围
			fra_rl_common_problem,// 常见问题
			fra_rl_user_agreement,// 用户协议
			fra_rl_about_we// 关于我们
	, fra_rl_feedback;// 意见反馈

	private ImageView fra_iv_viewss; //左滑动
	
	private CustomDialog.Builder builder;// 对话框
	
	/**
	 * Read from the arguments under "cr" on each customer-service click, then kept for the dial
	 * button.
	 */
	private Customer cr; //客服电话
	
	private TextView act_more; //头部
	
	private PreferenceUtils preferences;	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fra_more, container, false);
		// The cast throws ClassCastException if this fragment is attached to any activity other
		// than ActHosts.
		host = (ActHosts) getActivity();
		setuoView(view); // 声明控件
		setupListener(); // 监听事件
		return view;
	}

	/**
	 * 声明控件
	 */
	private void setuoView(View v) {
		// Same "Mimetec" preference file as the other screens; only IsSign is read here.
		preferences = PreferenceUtils.getInstance(getActivity(), "Mimetec");
		fra_rl_attention = (RelativeLayout) v
				.findViewById(R.id.fra_rl_attention);
		fra_rl_personnel = (RelativeLayout) v
				.findViewById(R.id.fra_rl_personnel);
		fra_rl_set = (RelativeLayout) v.findViewById(R.id.fra_rl_set);
		fra_rl_join = (RelativeLayout) v.findViewById(R.id.fra_rl_join);
		fra_rl_service_area = (RelativeLayout) v
				.findViewById(R.id.fra_rl_service_area);
		fra_rl_common_problem = (RelativeLayout) v
				.findViewById(R.id.fra_rl_common_problem);
		fra_rl_user_agreement = (RelativeLayout) v
				.findViewById(R.id.fra_rl_user_agreement);
		fra_rl_about_we = (RelativeLayout) v.findViewById(R.id.fra_rl_about_we);
		fra_rl_feedback = (RelativeLayout) v.findViewById(R.id.fra_rl_feedback);
		// Looked up by act_iv_viewss, the id onClick matches to toggle the sliding menu.
		fra_iv_viewss = (ImageView) v.findViewById(R.id.act_iv_viewss);
		act_more = (TextView) v.findViewById(R.id.act_more);
		// The header text is picked once, when the view is created; status 1 gets one label and
		// any other value the other, and a later change in status shows only after the view is
		// rebuilt.
		if(LeftFragment.status == 1){
			act_more.setText("\u56af\u56af\u4e2a\u4eba\u8d44\u6599");
		}else{
			act_more.setText("\u52a0\u5165\u56af\u56af");
		}
	}

	/**
	 * 监听事件
	 */
	private void setupListener() {
		// Every row uses this fragment as its listener, so onClick must have a case for each id.
		fra_rl_attention.setOnClickListener(this);
		fra_rl_personnel.setOnClickListener(this);
		fra_rl_set.setOnClickListener(this);
		fra_rl_join.setOnClickListener(this);
		fra_rl_service_area.setOnClickListener(this);
		fra_rl_common_problem.setOnClickListener(this);
		fra_rl_user_agreement.setOnClickListener(this);
		fra_rl_about_we.setOnClickListener(this);
		fra_rl_feedback.setOnClickListener(this);
		fra_iv_viewss.setOnClickListener(this);
		fra_rl_set.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.act_iv_viewss: // 左滑动
			host.sm.toggle();
			break;
		case R.id.fra_rl_personnel: // 联系客服
			 // Requires arguments holding a Serializable Customer under "cr"; if the arguments are
			 // null this line throws.
			 cr = (Customer) getArguments().getSerializable("cr");
			builder = new CustomDialog.Builder(getActivity());
			builder.setMessage(cr.getCustomer());
			builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					try {
						// ACTION_CALL dials at once instead of opening the dialer; any exception
						// from starting it is caught and shown as a long toast, and the dialog is
						// dismissed either way.
						Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:" + cr.getCustomer()));
						getActivity().startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(getActivity(), "无有效手机卡", Toast.LENGTH_LONG).show();
					}
					arg0.dismiss();
				}
			});
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.dismiss();
				}
			});
			builder.create().show();
			break;
		case R.id.fra_rl_set: // 设置
			Intent intentz = new Intent(getActivity(),ActSet.class);
			startActivity(intentz);
			break;
		case R.id.fra_rl_join: // 加入我们
			// IsSign defaults to false, which sends the user to login. When signed in, status 1
			// opens ActSetIndividual and any other status opens ActJoinMimetec.
			if (preferences.getBoolean("IsSign",false)) {
				if(LeftFragment.status == 1){
					Intent intents = new Intent(getActivity(), ActSetIndividual.class);
					startActivity(intents);
				}else{
					Intent intent1 = new Intent(getActivity(), ActJoinMimetec.class);
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent1);
				}
			} else {
				Intent intentzzz = new Intent(getActivity(), ActLogin.class);
				intentzzz.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Forwards this fragment's arguments, including "cr", to the login screen.
				intentzzz.putExtras(getArguments());
				startActivity(intentzzz);
			}
			break;
		case R.id.fra_rl_service_area: // 服务范围
			// Each web row sends its own Mark value with its URL: 1 here, 2 for common problems, 4
			// for the user agreement and 3 for about us.
			Intent intents = new Intent(getActivity(), ActWebView.class);
			Bundle bundle = new Bundle();
			bundle.putInt("Mark", 1);
			bundle.putString("URL", "http://www.company.example/service.html");		
			intents.putExtras(bundle);
			startActivity(intents);
			break;
		case R.id.fra_rl_common_problem: // 常见问题
			Intent intentss = new Intent(getActivity(), ActWebView.class);
			Bundle bundles = new Bundle();
			bundles.putInt("Mark", 2);
			bundles.putString("URL", "http://www.company.example/qa.html");
			intentss.putExtras(bundles);
			startActivity(intentss);
			break;
		case R.id.fra_rl_user_agreement: // 用户协议
			Intent intentssss = new Intent(getActivity(), ActWebView.class);
			Bundle bundlesss = new Bundle();
			bundlesss.putInt("Mark", 4);
			bundlesss.putString("URL", "http://www.company.example/agreement.html");
			intentssss.putExtras(bundlesss);
			startActivity(intentssss);
			break;
		case R.id.fra_rl_about_we: // 关于我们
			Intent intentsss = new Intent(getActivity(), ActWebView.class);
			Bundle bundless = new Bundle();
			bundless.putInt("Mark", 3);
			bundless.putString("URL", "http://www.company.example/about.html");
			intentsss.putExtras(bundless);
			startActivity(intentsss);
			break;
		case R.id.fra_rl_feedback: // 意见反馈
			Intent intent11 = new Intent(getActivity(), ActFeedback.class);
			startActivity(intent11);
			break;
		default:
			break;
		}
	}


}

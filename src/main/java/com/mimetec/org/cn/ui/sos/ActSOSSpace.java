/*
 * Shows a bodyguard's profile: header details loaded from users/show, plus two tabbed fragments,
 * FraInfo and FraEvaluate, in a JazzyViewPager. setupView reads the required id extra, builds the
 * image options, gives both fragments the intent's extras as arguments and wires the tabs.
 * specialData then fetches the bodyguard. Its success callback adds description and bodyguard_id
 * to the fragments' arguments before it attaches the pager adapter, so the fragments are created
 * only once those values exist. The two tab rows switch the pager page and move the highlight
 * between labels and underlines.
 */
package com.mimetec.org.cn.ui.sos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.utis.NetworkJudge;
import com.mimetec.org.cn.view.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SOS 保镖的主页
 */
public class ActSOSSpace extends FragmentActivity implements View.OnClickListener{
	private JazzyViewPager jviewPager;
	private RelativeLayout fra_rl_task_s, fra_rl_task_ss, act_rl_special_level,  act_rl_sos_bj;
	private TextView fra_tv_task_s, fra_tv_task_ss, act_tv_space_name, act_tv_space_number,
					act_tv_space_heightroweight, act_tv_space_ascription, act_tv_space_name1, act_tv_space_authentication;
	private View fra_v_task_s, fra_v_task_ss;
	private ArrayList<Fragment> list = new ArrayList<Fragment>();
	private CircleImageView act_iv_sos_head;
	private ImageView act_iv_viewss, act_tv_sos_onrook,act_iv_special_levelss,
		act_iv_special_level, act_iv_special_levels, act_iv_special_levelssss,act_iv_special_levelsss;
	/**
	 * The five level indicators, in order; the first level of them are made visible from the
	 * profile answer.
	 */
	private  View[]  view;
	private	FraInfo fraInfo;
	private FraEvaluate eva;
	String id;
	/**
	 * Avatar key from the profile answer. It stays null until the answer arrives, or if reading
	 * the key fails, and the head click checks it.
	 */
	private String image;
	ImageLoader   imageLoader;
	private  DisplayImageOptions DEFAULT_IMAGE_OPTIONS;
	/**
	 * Milliseconds per day, hour, minute and second, e.g. 24 × 3600000 = 86400000.
	 */
	long nd = 86400000L;
	long nh = 3600000L;
	long nm = 60000L;
	long ns = 1000L;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.act_sos_space);
		setupView();
		specialData();
	}

	private void setupView() {
		// Requires extras with "id"; both fragments get a copy of them, to which users/show's
		// answer adds the description and bodyguard_id they read.
		id = getIntent().getExtras().getString("id");
		act_tv_sos_onrook = (ImageView) findViewById(R.id.act_tv_sos_onrook);
		act_iv_special_level = (ImageView) findViewById(R.id.act_iv_special_level);
		act_iv_special_levels = (ImageView) findViewById(R.id.act_iv_special_levels);
		act_iv_special_levelss = (ImageView) findViewById(R.id.act_iv_special_levelss);
		act_iv_special_levelsss = (ImageView) findViewById(R.id.act_iv_special_levelsss);
		act_iv_special_levelssss = (ImageView) findViewById(R.id.act_iv_special_levelssss);
		view = new View[]{act_iv_special_level, act_iv_special_levels, act_iv_special_levelss,
				act_iv_special_levelsss, act_iv_special_levelssss};
		imageLoader = ImageLoader.getInstance(); 
		//图片
		DEFAULT_IMAGE_OPTIONS = new DisplayImageOptions.Builder() //
		.cacheInMemory(true)  
		.cacheOnDisc(true)  
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT) //设置图片以如何的编码方式显示  
		.bitmapConfig(Bitmap.Config.RGB_565) //设置图片的解码类型//  
		.delayBeforeLoading(1000)//int delayInMillis为你设置的下载前的延迟时间  
		.showStubImage(R.drawable.werr) //设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.werr)  //设置图片Uri为空或是错误的时候显示的图片  
		.showImageOnFail(R.drawable.werr)  //设置图片加载或解码过程中发生错误显示的图片  
		.displayer(new RoundedBitmapDisplayer(10)) //设置成圆角图片
		.build();  
		// List order fixes the pager positions: FraInfo at 0 and FraEvaluate at 1, matching the
		// tab clicks in onClick.
		list.add(fraInfo = new FraInfo());
		list.add(eva = new FraEvaluate());
		fraInfo.setArguments(getIntent().getExtras());
		eva.setArguments(getIntent().getExtras());
		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		act_iv_viewss.setOnClickListener(this);
		act_tv_space_name = (TextView) findViewById(R.id.act_tv_space_name);
		act_tv_space_name1 = (TextView) findViewById(R.id.act_tv_space_name1);
		act_rl_sos_bj = (RelativeLayout) findViewById(R.id.act_rl_sos_bj);
		act_tv_space_number = (TextView) findViewById(R.id.act_tv_space_number);
		act_rl_special_level = (RelativeLayout) findViewById(R.id.act_rl_special_level);
		act_tv_space_heightroweight = (TextView) findViewById(R.id.act_tv_space_heightroweight);
		act_tv_space_ascription = (TextView) findViewById(R.id.act_tv_space_ascription);
		act_tv_space_authentication = (TextView) findViewById(R.id.act_tv_space_authentication);
		act_iv_sos_head = (CircleImageView) findViewById(R.id.act_iv_sos_head);
		act_iv_sos_head.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the full image only once the avatar key is known. Before that, or if
				// reading the key failed, it shows a "still loading, tap later" toast.
				if(image!=null){
					Intent intent = new Intent(ActSOSSpace.this, ActImageExhibition.class);
					Bundle bundle = new Bundle();
					bundle.putString("image", image);
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					Toast.makeText(ActSOSSpace.this, "数据还在加载中请稍后点击", Toast.LENGTH_SHORT).show();
				}
			}
		});

		fra_rl_task_s = (RelativeLayout)  findViewById(R.id.fra_rl_task_s);
		fra_tv_task_s = (TextView) findViewById(R.id.fra_tv_task_s);
		fra_v_task_s = findViewById(R.id.fra_v_task_s);
		fra_rl_task_s.setOnClickListener(this);
		fra_rl_task_ss =  (RelativeLayout)  findViewById(R.id.fra_rl_task_ss);
		fra_tv_task_ss = (TextView) findViewById(R.id.fra_tv_task_ss);
		fra_v_task_ss = findViewById(R.id.fra_v_task_ss);
		fra_rl_task_ss.setOnClickListener(this);
		jviewPager = (JazzyViewPager) findViewById(R.id.download_jazzyvp);
		jviewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);//Standard   Tablet
		jviewPager.setPageMargin(0);
		// No adapter is set here. specialData attaches one only after the profile arrives, so the
		// pager stays empty until then.
		jviewPager.setCurrentItem(0);
		
	}
	/**
	 * 拿保镖的数据
	 */
	private void specialData(){
		// Only a toast; the request is still sent.
		if(NetworkJudge.getNetWorkType(this)==0){
   			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
  		}
		RequestParams params = new RequestParams();
		// user_id is the id extra read in setupView.
		params.put("user_id", id);    
		HttpRestClient.getHttpHuaShangha(this, "users/show", "v2", params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				try {
					if(response.getInt("code")==200){
						JSONObject objs = response.getJSONObject("data").getJSONObject("bodyguard");
						// Writes into the argument bundles the fragments already hold. The adapter
						// is attached only on the next line, so the fragments aren't created
						// before these keys are set.
						fraInfo.getArguments().putString("description", objs.getString("description"));
						eva.getArguments().putString("bodyguard_id", objs.getString("id"));
						jviewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
						// Avatar errors are swallowed so the rest of the profile still fills in;
						// if the key can't be read, image stays null.
						try {
							image = objs.getString("avatar_image_key");
							imageLoader.displayImage(HttpUrls.Image_url +objs.getString("avatar_image_key")
									, act_iv_sos_head, DEFAULT_IMAGE_OPTIONS);
						} catch (Exception e) {}
						// The adapter is already attached by this point, so a JSONException from
						// this or a later field still leaves the tabs filled but the header partly
						// blank.
						act_tv_space_name.setText(objs.getString("name"));
						// sex 0 selects the male background and label; any other value selects the
						// female ones.
						if(objs.getInt("sex")==0){
							act_rl_sos_bj.setBackgroundResource(R.drawable.spacenan);
							act_tv_space_number.setText("男");
						}else{
							act_rl_sos_bj.setBackgroundResource(R.drawable.spacenv);
							act_tv_space_number.setText("女");
						}
						String height = objs.getString("height"), weight = objs.getString("weight");
						// getString returns a JSON null as the text "null", so both empty and
						// "null" blank the value: height 180 with a null weight prints "180cm |
						// kg".
						if(TextUtils.isEmpty(objs.getString("height")) || objs.getString("height").equals("null")){
							height = "";
						}
						if(TextUtils.isEmpty(objs.getString("weight")) || objs.getString("weight").equals("null")){
							weight = "";
						}
						act_tv_space_heightroweight.setText( height + "cm | "+weight+"kg");
						// Makes the first level indicators visible: level 3 shows the first three
						// of the five, and level 0 shows none.
						for(int i = 0 ; i < objs.getInt("level"); i++ ){
							view[i].setVisibility(View.VISIBLE);
						}
						System.out.println("PPPPP");
						try {
							// verify_status 1 shows the verified image. Any other value, or a
							// missing or non-numeric field, shows the unverified one.
							if(objs.getInt("verify_status")==1){
								act_tv_sos_onrook.setImageResource(R.drawable.spaceok);
							}else{
								act_tv_sos_onrook.setImageResource(R.drawable.spaceno);
							}
						} catch (Exception e) {
							act_tv_sos_onrook.setImageResource(R.drawable.spaceno);
						}
						String	bodyguard_company_name = objs.getString("bodyguard_company_name");
						// An empty or "null" company name leaves the line blank.
						if(TextUtils.isEmpty(bodyguard_company_name)||"null".equals(bodyguard_company_name)){
							act_tv_space_name1.setText("");
						}else{
							act_tv_space_name1.setText(bodyguard_company_name);
						}
					}else{
						Toast.makeText(ActSOSSpace.this, response.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				// A failed request is only logged, so the header keeps its layout content and the
				// pager gets no adapter.
				super.onFailure(e, errorResponse);
				System.out.println("aa");
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.act_iv_viewss:
				finish();
				break;
			case R.id.fra_rl_task_s:
				// Tab 0 selects FraInfo, colours its label R.color.hong and shows its underline,
				// and resets the other tab to black without an underline.
				jviewPager.setCurrentItem(0);
				fra_tv_task_ss.setTextColor(getResources().getColor(R.color.black));
				fra_v_task_ss.setVisibility(View.GONE);
				fra_tv_task_s.setTextColor(getResources().getColor(R.color.hong));
				fra_v_task_s.setVisibility(View.VISIBLE);
				break;
			case R.id.fra_rl_task_ss:
				fra_tv_task_ss.setTextColor(getResources().getColor(R.color.hong));
				fra_v_task_ss.setVisibility(View.VISIBLE);
				fra_tv_task_s.setTextColor(getResources().getColor(R.color.black));
				fra_v_task_s.setVisibility(View.GONE);
				jviewPager.setCurrentItem(1);
				break;
		}
	}
	
	/**
	 * Pager adapter over the two fragments in list. getItem hands back those same instances
	 * instead of creating new ones.
	 */
	public class MyAdapter extends FragmentStatePagerAdapter {
		/**
		 * Left empty, so fragments leaving the screen are neither removed from the FragmentManager
		 * nor saved and dropped, as the base class would do.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			
		}

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Two, the fragments added in setupView.
			return list.size();
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}
	}
}

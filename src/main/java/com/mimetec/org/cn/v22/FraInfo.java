/*
 * Shows the description string from the fragment arguments in one TextView, so the arguments must
 * be set before the view is created.
 */
package com.mimetec.org.cn.v22;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimetec.org.cn.R;

public class FraInfo extends Fragment {
private TextView fta_tv_info;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v =inflater.inflate(R.layout.fra_info, container, false);
		setupView(v);
		return v;
	}
	private void setupView(View v) {
		fta_tv_info =(TextView) v.findViewById(R.id.fta_tv_info);
		// A missing description key yields null, which TextView shows as empty text.
		fta_tv_info.setText(getArguments().getString("description"));
	}

	
}

/*
 * Fragment that shows a single text, the description string from its arguments Bundle, in the
 * fta_tv_info view once the layout is inflated. The caller must supply arguments, because
 * getArguments() is read without a null check.
 */
package com.mimetec.org.cn.ui.sos;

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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fra_info, container, false);
		setupView(view);
		return view;
	}

	private void setupView(View v) {
		fta_tv_info = (TextView) v.findViewById(R.id.fta_tv_info);
		fta_tv_info.setText(getArguments().getString("description"));
	}

}

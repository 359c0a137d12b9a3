package com.mimetec.org.cn.ui.individualData;

import com.mimetec.org.cn.R;

/** Shows the bodyguard's bank card, and whether it is verified, as bodyguards/show gives them. */
public class ActMyBankCard extends ActCertificates {
	{
		layout = R.layout.act_my_bank_card;
		fields = new String[]{"bank_name", "bank_branch_name", "bank_account"};
		views = new int[]{R.id.act_tv_bank_name, R.id.act_tv_bank_branch_name, R.id.act_tv_bank_account};
		status = "bank_status";
		statusView = R.id.act_tv_bank_status;
	}
}

/*
 * Gates app startup behind an agreement and a set of runtime permissions. Each time the activity
 * resumes, it checks a stored agreement flag and starts AgreementUI for a result if the flag is
 * not set; otherwise it checks the permissions listed in a resource array. When all of them are
 * granted the main screen opens. When any is missing, a non-cancelable dialog explains why, then
 * either requests them or finishes the activity.
 */
package android.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.android.OpenMtaSDK.R;
import com.blankj.utilcode.util.PermissionUtils;
import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.utils.Spu;

import java.util.List;

public class WelcomeActivity extends BaseAppCompatActivity {
	private String[] permissions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreen();
		setContentView(R.layout.activity_welcome);
		getSupportActionBar().hide();
		// Loaded once here; onResume and the permission callbacks rely on it being set.
		permissions = getResources().getStringArray(R.array.xmta_permission_array);
	}

	@Override
	protected void onResume() {
		// Because the checks run in onResume, they repeat after returning from AgreementUI or from
		// the system permission prompt.
		super.onResume();
		if (!Spu.isSucV(Spu.loadV(getActivity(), Spu.VSpu.agreement.name()))) {
			AgreementUI.startForResult(this, getString(R.string.xmta_assets_html_file_name));
		} else {
			doGrantPermission();
		}
	}

	private void doGrantPermission() {
		if (!PermissionUtils.isGranted(permissions)) {
			showWhyNeedPermission();
		} else {
			BaseUtils.gotoMainUI(WelcomeActivity.this);
		}
	}

	private void getPermission() {
		PermissionUtils permissionUtils = PermissionUtils.permission(permissions);
		permissionUtils.callback(new PermissionUtils.FullCallback() {
			@Override
			public void onGranted(List<String> permissionsGranted) {
				BaseUtils.gotoMainUI(WelcomeActivity.this);
			}

			@Override
			public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
				// Any denial, including a permanent one, reopens the explanation dialog, so the
				// user can only proceed by granting or by exiting.
				showWhyNeedPermission();
			}
		});
		permissionUtils.request();
	}

	private AlertDialog permissionDialog;

	private void showWhyNeedPermission() {
		// Keeps a second dialog from stacking when onResume and a denial callback both ask for
		// one.
		if (permissionDialog != null && permissionDialog.isShowing()) {
			return;
		}
		String describe = getString(R.string.xmta_permission_describe);
		permissionDialog = new AlertDialog.Builder(WelcomeActivity.this).setTitle(getString(R.string.xmta_permission_title)).setMessage(describe).setPositiveButton(getString(R.string.xmta_permission_next), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				getPermission();
			}
		}).setNegativeButton(getString(R.string.xmta_permission_exit), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).setCancelable(false).create();
		permissionDialog.show();
	}

}

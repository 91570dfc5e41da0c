/*
 * Builds and shows an AlertDialog from the wechat_input_dialog layout, with a title and an
 * EditText set to the given input type and optional initial text. Its two buttons report to an
 * OnInputDialogListener. Cancel dismisses the dialog before notifying the listener. OK passes the
 * dialog and the current text without dismissing, so the listener decides when to close it, for
 * example after validating the input.
 */
package com.valsavia.wechat.view;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valsavia.wechat.R;

public class InputDialog {

    /**
     * 显示输入对话框
     */
    public static void showInputDialog(final Activity activity, String title, String inputValue, int inputType, final OnInputDialogListener listener) {
        // The listener is called without a null check, so it must be non-null.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater factory = LayoutInflater.from(activity);
        View inputDlg = factory.inflate(R.layout.wechat_input_dialog, null);
        TextView tv_title = inputDlg.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView btnOK = inputDlg.findViewById(R.id.btn_ok);
        TextView btnCancel = inputDlg.findViewById(R.id.btn_cancel);
        final EditText etInput = inputDlg.findViewById(R.id.et_input);
        etInput.setInputType(inputType);
        // A null value leaves the field empty.
        if (inputValue != null) {
            etInput.setText(inputValue);
        }
        builder.setView(inputDlg);
        final Dialog mInputDialog = builder.create();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputDialog.dismiss();
                listener.onCancelClicked();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here; the listener must call dismiss on the dialog it is
                // given.
                listener.onOKClicked(mInputDialog, etInput.getText().toString());
            }
        });
        mInputDialog.show();
    }

    public interface OnInputDialogListener {
        void onOKClicked(Dialog mInputDialog, String inputValue);

        void onCancelClicked();
    }


}

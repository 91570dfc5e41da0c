package com.valsavia.wechat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.bean.WechatLastMsgBean;
import com.valsavia.wechat.bean.WechatLastMsgBean_;
import com.valsavia.wechat.bean.WechatMsgBean;
import com.valsavia.wechat.bean.WechatMsgBean_;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What the chat tests share: a contact in the store, the chat screen, its rows, dialogs, toasts. */
final class ChatTestSupport {
    private ChatTestSupport() {
    }

    /**
     * Robolectric creates no content provider, so this does what the app's start does: creating
     * picasso's PicassoProvider gives Picasso.get() its context (the avatars and images need it).
     */
    static void createPicassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static BoxStore store() {
        return WechatApplication.getBoxStore((Application) RuntimeEnvironment.getApplication());
    }

    static Box<WechatMsgBean> msgBox() {
        return store().boxFor(WechatMsgBean.class);
    }

    /** A new contact in the store (the chat and composers take it as their extra). */
    static WechatContactBean newContact(String name) {
        WechatContactBean contact = new WechatContactBean();
        contact.setName(name);
        // put assigns the id that messages() and lastMsg() query by.
        store().boxFor(WechatContactBean.class).put(contact);
        return contact;
    }

    static List<WechatMsgBean> messages(WechatContactBean contact) {
        return msgBox().query().equal(WechatMsgBean_.talkerID, contact.getId()).build().find();
    }

    static WechatLastMsgBean lastMsg(WechatContactBean contact) {
        return store().boxFor(WechatLastMsgBean.class).query()
                .equal(WechatLastMsgBean_.talkerID, contact.getId()).build().findFirst();
    }

    static ActivityController<WechatChatActivity> openChat(WechatContactBean contact) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WechatChatActivity.class)
                .putExtra("WechatContactBean", contact);
        ActivityController<WechatChatActivity> controller =
                Robolectric.buildActivity(WechatChatActivity.class, intent).setup();
        // Runs the work posted during setup, so rows loaded at start are already shown.
        idle();
        return controller;
    }

    /** The screen the given one started, created and resumed from the started intent. */
    static <T extends Activity> T openStarted(Activity from, Class<T> cls) {
        Intent started = shadowOf(from).getNextStartedActivity();
        // The failure names the intent actually started; null means nothing was started.
        if (started == null || !cls.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + started);
        }
        T activity = Robolectric.buildActivity(cls, started).setup().get();
        idle();
        return activity;
    }

    /** A tap; the looper runs after it (ButterKnife's click debouncing is reset by a post). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void longClick(View view) {
        view.performLongClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message rows the chat shows, each as its visible texts joined by "|". */
    static List<String> chatRows(WechatChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.msgContent);
        // Without an explicit measure and layout, the RecyclerView has no row children. The exact
        // 1080×5000 pass binds only the rows that fit in 5000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            collectTexts(list.getChildAt(i), sb);
            rows.add(sb.toString());
        }
        return rows;
    }

    /** The row view of the message at the given adapter position. */
    static View chatRow(WechatChatActivity chat, int position) {
        // Lays the list out first; findViewHolderForAdapterPosition returns null for a row that is
        // not laid out, and .itemView then throws.
        chatRows(chat);
        RecyclerView list = chat.findViewById(R.id.msgContent);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void collectTexts(View view, StringBuilder sb) {
        // A hidden view skips its subtree; a TextView's text is taken whole.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts add neither text nor separator; for example, "a", "" and "b" give "a|b".
            if (text.length() > 0) sb.append(sb.length() > 0 ? "|" : "").append(text);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), sb);
        }
    }

    /** The first view under root showing this text. */
    static View findByText(View root, String text) {
        // Needs an exact match on the whole text; the search is depth-first in child order and,
        // unlike collectTexts, also finds hidden views.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The items of the latest list dialog (the message menus). */
    static List<String> menuItems() {
        // The menus must be built as the support AlertDialog, or this cast throws.
        ListView listView = ((AlertDialog) latestDialog()).getListView();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // String.valueOf of each adapter item, so items must print as their label.
            items.add(String.valueOf(listView.getAdapter().getItem(i)));
        }
        return items;
    }

    /** Taps the item with this text in the latest list dialog. */
    static void chooseMenuItem(String item) {
        // An item that appears twice resolves to its first position.
        int position = menuItems().indexOf(item);
        if (position < 0) throw new AssertionError(item + " not in " + menuItems());
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, position, position);
        idle();
    }

    static String toast() {
        // Throws if no toast was shown or the toast lacks the default message view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message))
                .getText().toString();
    }

    /** Opens a composer's sender list and picks the contact (the second entry). */
    static void pickContactAsSender(Activity composer) {
        click(composer.findViewById(R.id.btn_pick_sender));
        RecyclerView rv = composer.findViewById(R.id.rv);
        // AT_MOST lets the list be shorter than 2000 px; entry 1 must still be laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 2000);
        // Taps the R.id.vg view inside row 1, not the row itself.
        click(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vg));
    }
}

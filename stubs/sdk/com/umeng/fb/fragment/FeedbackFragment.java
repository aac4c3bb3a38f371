// Stand-in for Umeng feedback's FeedbackFragment (com.umeng.fb.fragment), which no registry serves:
// the conversation's replies in a list, with a box to write a new one and a send button.
package com.umeng.fb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.fb.c_2;
import com.umeng.fb.e.m;

import java.util.List;

public class FeedbackFragment extends Fragment {

    private com.umeng.fb.a.a_2 conversation;
    private ArrayAdapter<String> adapter;

    public static FeedbackFragment newInstance(String conversationId) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString("conversation_id", conversationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversation = new com.umeng.fb.a.a_2(getActivity(), getArguments().getString("conversation_id"));
        // This stub builds its view in code as a plain list, a text box and a send button. Umeng's
        // fragment inflates its own layout resources instead.
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(getActivity());
        final EditText input = new EditText(getActivity());
        input.setHint("请输入您的反馈意见");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    input.setText("");
                    conversation.a(text);
                    show(conversation.c());
                }
            }
        });
        bar.addView(send);
        root.addView(bar);
        onRefresh();
        return root;
    }

    /** Shows the stored replies and syncs with the server. */
    public void onRefresh() {
        if (adapter == null) {
            return;
        }
        show(conversation.c());
        conversation.a(new c_2() {
            @Override
            public void a(List<m> sent) {
            }

            @Override
            public void b(List<m> received) {
                if (adapter != null) {
                    show(conversation.c());
                }
            }
        });
    }

    private void show(List<m> replies) {
        adapter.clear();
        for (m reply : replies) {
            adapter.add((m.TYPE_DEV_REPLY.equals(reply.type) ? "客服：" : "我：") + reply.content);
        }
    }

    @Override
    public void onDestroyView() {
        adapter = null;
        super.onDestroyView();
    }
}

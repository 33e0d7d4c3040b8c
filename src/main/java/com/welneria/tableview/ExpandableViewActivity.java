/*
 * Builds the FAQ list in code from two parallel string arrays. Each question becomes a group row,
 * and the answer at the same index becomes that group's only child. Both are mapped under the key
 * "text" onto android.R.id.text1. The theme is applied before the content view and the background
 * after it.
 */
package com.welneria.tableview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The FAQs screen: each question of R.array.faq_questions expands to its answer in
 * R.array.faq_answers. Back returns to the settings.
 */
public class ExpandableViewActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.onActivityCreateSetTheme(this);
        ExpandableListView faqs = new ExpandableListView(this);
        setContentView(faqs);
        Utils.changeBackground(this);

        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        // The loop is bounded by the questions array, so answers needs at least as many entries,
        // or answers[i] throws.
        for (int i = 0; i < questions.length; i++) {
            groups.add(Collections.singletonMap("text", questions[i]));
            children.add(Collections.singletonList(Collections.singletonMap("text", answers[i])));
        }
        // Groups and children share one key and one target view, so both layouts show the single
        // "text" value.
        String[] from = {"text"};
        int[] to = {android.R.id.text1};
        faqs.setAdapter(new SimpleExpandableListAdapter(this,
                groups, android.R.layout.simple_expandable_list_item_1, from, to,
                children, android.R.layout.simple_list_item_1, from, to));
    }
}

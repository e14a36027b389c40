/*
 * Declares a RecyclerView adapter whose item count is always 0. A RecyclerView using it therefore
 * never asks it to create or bind a holder: onCreateViewHolder returns null and onBindViewHolder
 * does nothing.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter {
    private List<String> tabList;
    private Context context;
    private LayoutInflater mInflater;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        return;
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}

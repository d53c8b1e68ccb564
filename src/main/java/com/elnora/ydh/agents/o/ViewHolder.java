package com.elnora.ydh.agents.o;

public class ViewHolder {
}

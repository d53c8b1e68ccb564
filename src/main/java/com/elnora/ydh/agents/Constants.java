package com.elnora.ydh.agents;

public class Constants {
}

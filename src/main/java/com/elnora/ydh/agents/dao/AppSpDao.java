package com.elnora.ydh.agents.dao;

public class AppSpDao {
}

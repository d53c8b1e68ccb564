package com.elnora.ydh.agents.core;

public interface IUser {
}

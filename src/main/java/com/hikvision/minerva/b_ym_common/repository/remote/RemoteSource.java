package com.hikvision.minerva.b_ym_common.repository.remote;

/**
 * 功能描述：远程数据原始数据交互的接口
 */
public interface RemoteSource {}

package com.syvetor.basis.componentprovider.main;

/**
 * 带神策埋点的业务服务基类（业务组件继承它实现 IMainBusinessService）。
 */
public abstract class SensorMainBusinessService implements IMainBusinessService {
}

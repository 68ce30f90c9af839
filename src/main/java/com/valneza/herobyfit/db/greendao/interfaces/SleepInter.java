/*
 * Adds the sleep-table cleanup operation that SleepImpl provides on top of the base contract.
 */
package com.valneza.herobyfit.db.greendao.interfaces;

/**
 * 睡眠表CRUD标准接口
 *
 */
public interface SleepInter {
    void deleteInvalidData();//删除无效数据
}

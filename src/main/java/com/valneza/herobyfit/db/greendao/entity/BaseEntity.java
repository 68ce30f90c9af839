package com.valneza.herobyfit.db.greendao.entity;

/**
 * Parent of every greenDAO entity: BaseImpl and BaseInter bind their entity type to it.
 */
public abstract class BaseEntity {
}

/*
 * Leaf list node wrapping one MultipleSportEntity; getChildNode returns null. Serialization writes
 * the entity field too, so that entity must itself be Serializable.
 */
package com.valneza.herobyfit.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.valneza.herobyfit.db.greendao.entity.MultipleSportEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 运动记录列表中的一条运动（子节点），可放入 Intent/Bundle
 */
public class MultipleSportData extends BaseNode implements Serializable {
    private MultipleSportEntity entity;

    public MultipleSportEntity getEntity() {
        return entity;
    }

    public void setEntity(MultipleSportEntity entity) {
        this.entity = entity;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}

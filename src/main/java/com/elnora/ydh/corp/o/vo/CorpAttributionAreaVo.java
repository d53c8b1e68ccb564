/*
 * Carries one node of a company agent's attribution-area tree: an id, its level, a display name,
 * the id of its parent node and a leaf flag. It is a plain bean on top of BaseVo. The parent id
 * links nodes into a hierarchy, and lists of these nodes travel inside
 * CustomerAttributionAreaDataVo.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

/***
 传递公司代理的中心地点信息
 *
 */
public class CorpAttributionAreaVo extends BaseVo{
    private static final long serialVersionUID = 1L;

    private Long id; //主键
    private Long typeLevel;//地点等级
    private String name;//类型名称
    private Long parentTypeId;//父类Id
    /**
     * This flag is a Long rather than a boolean, so callers compare its numeric value, and it
     * stays null until setLeafTypeFlag is called.
     */
    private Long leafTypeFlag;//是否是叶子节点

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTypeLevel() {
        return typeLevel;
    }

    public void setTypeLevel(Long typeLevel) {
        this.typeLevel = typeLevel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentTypeId() {
        return parentTypeId;
    }

    public void setParentTypeId(Long parentTypeId) {
        this.parentTypeId = parentTypeId;
    }

    public Long getLeafTypeFlag() {
        return leafTypeFlag;
    }

    public void setLeafTypeFlag(Long leafTypeFlag) {
        this.leafTypeFlag = leafTypeFlag;
    }
    @Override
    public String toString() {
        return "CorpAttributionAreaVo{" +
                "id=" + id +
                ", typeLevel='" + typeLevel + '\'' +
                ", name='" + name + '\'' +
                ", parentTypeId=" + parentTypeId +
                ", leafTypeFlag=" + leafTypeFlag +
                '}';
    }
}

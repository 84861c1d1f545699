/*
 * Pairs an inventory item with an amount, and Jackson stores the implementing class in @class.
 */
package org.pelsazo.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public interface IEquipment extends ISaveableClass
{
    public IInventoryItem getInventoryItem();

    public int getAmount();

    @JsonIgnore
    public float getTotalWeight();
}

package org.pelsazo.objects;

/**
 * Something that can be carried in an inventory
 */
public interface IInventoryItem
{
}

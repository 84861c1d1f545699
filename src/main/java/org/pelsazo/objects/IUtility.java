package org.pelsazo.objects;

/**
 * Random utility item
 */
public interface IUtility extends IInventoryItem
{
}

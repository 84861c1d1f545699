package org.pelsazo.objects;

/**
 * An object that is saved with Jackson
 */
public interface ISaveableClass
{
}

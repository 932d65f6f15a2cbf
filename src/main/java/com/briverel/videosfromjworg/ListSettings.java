/*
 * One shared, reassignable setting, whose value must match the number of letter views in a row.
 */
package com.briverel.videosfromjworg;

/**
 * Layout of the language list: how many letters one letter row holds (LanguViewHolder has six
 * letter views).
 */
public class ListSettings
{
    public static int maxGroupSize = 6;
}

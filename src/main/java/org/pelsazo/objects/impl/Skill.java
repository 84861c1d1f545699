/*
 * Pairs a skill with the character's proficiency in it, both fixed once built.
 */
package org.pelsazo.objects.impl;

import org.pelsazo.objects.ISkill;
import org.pelsazo.objects.enums.Proficiency;
import org.pelsazo.objects.enums.SkillType;

public class Skill implements ISkill
{
    private SkillType skillType;
    private Proficiency proficiency;

    private Skill() { }

    public Skill(final SkillType skillType, final Proficiency proficiency)
    {
        this.skillType = skillType;
        this.proficiency = proficiency;
    }

    @Override
    public SkillType getSkillType()
    {
        return skillType;
    }

    @Override
    public Proficiency getProficiency()
    {
        return proficiency;
    }

    @Override
    public int compareTo(final ISkill skill)
    {
        // Sorts by SkillType declaration order; proficiency is ignored, so the same skill at any
        // proficiency compares as 0.
        return skillType.compareTo(skill.getSkillType());
    }
}

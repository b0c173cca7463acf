/*
 * Adds a barrier's equations to a LinearSystem. f registers the barrier's four anchors, then, for
 * each counted child, ties the barrier's anchor on the chosen side to the child's anchor at the
 * same index of L using margin and the child's own offset, and finally links the barrier's anchors
 * to each other and to those of P. barrierType picks the side as an index 0 to 3, and
 * allowsGoneWidgets decides whether children whose g() is false count.
 */
package unnamed;

import java.util.HashMap;

public class Barrier
  extends GroupNode
{
  public static final int LEFT = 0;
  public static final int RIGHT = 1;
  public static final int TOP = 2;
  public static final int BOTTOM = 3;
  public int barrierType = 0;
  public boolean allowsGoneWidgets = true;
  public int margin = 0;
  
  @Override
  public void f(LinearSystem paramLinearSystem)
  {
    // L is refilled on every call in the order D, F, E, G, so index 0 to 3 matches the LEFT,
    // RIGHT, TOP and BOTTOM constants and L[barrierType] is the barrier's anchor for its side.
    ConstraintAnchor[] arrayOfConstraintAnchor = L;
    arrayOfConstraintAnchor[0] = D;
    arrayOfConstraintAnchor[2] = E;
    arrayOfConstraintAnchor[1] = F;
    arrayOfConstraintAnchor[3] = G;
    int i = 0;
    for (;;)
    {
      arrayOfConstraintAnchor = L;
      if (i >= arrayOfConstraintAnchor.length) {
        break;
      }
      ConstraintAnchor localConstraintAnchor = arrayOfConstraintAnchor[i];
      localConstraintAnchor.g = paramLinearSystem.t(localConstraintAnchor);
      i += 1;
    }
    i = barrierType;
    // setBarrierType accepts any value; a type outside 0 to 3 returns here after the anchors are
    // registered and adds no child constraint.
    if ((i < 0) || (i >= 4)) {
      return;
    }
    ConstraintAnchor localConstraintAnchor = arrayOfConstraintAnchor[i];
    // set when a counted child is match-constraint between two connected anchors on the barrier's axis
    boolean bool = false;
    for (int k = 0; k < childCount; k++)
    {
      ConstraintWidget localConstraintWidget = children[k];
      // With allowsGoneWidgets false, children whose g() is false are skipped here and in the
      // second loop alike.
      if ((!allowsGoneWidgets) && (!localConstraintWidget.g())) {
        continue;
      }
      int j = barrierType;
      if (((j == LEFT) || (j == RIGHT)) && (localConstraintWidget.E() == ConstraintWidget.b.MATCH_CONSTRAINT) && (localConstraintWidget.D.d != null) && (localConstraintWidget.F.d != null))
      {
        bool = true;
        break;
      }
      j = barrierType;
      if (((j == TOP) || (j == BOTTOM)) && (localConstraintWidget.b0() == ConstraintWidget.b.MATCH_CONSTRAINT) && (localConstraintWidget.E.d != null) && (localConstraintWidget.G.d != null))
      {
        bool = true;
        break;
      }
    }
    boolean bool1 = (D.j()) || (F.j());
    boolean bool2 = (E.j()) || (G.j());
    // stronger equality when the barrier's own anchors on its axis are connected
    int strength;
    // Strength 5 also needs that no child matched in the loop above; LEFT and RIGHT read bool1,
    // TOP and BOTTOM read bool2.
    if ((!bool) && (((barrierType == LEFT) && (bool1)) || ((barrierType == TOP) && (bool2)) || ((barrierType == RIGHT) && (bool1)) || ((barrierType == BOTTOM) && (bool2)))) {
      strength = 5;
    } else {
      strength = 4;
    }
    for (int k = 0; k < childCount; k++)
    {
      ConstraintWidget localConstraintWidget = children[k];
      if ((allowsGoneWidgets) || (localConstraintWidget.g()))
      {
        SolverVariable localSolverVariable = paramLinearSystem.t(localConstraintWidget.L[barrierType]);
        ConstraintAnchor localChildAnchor = localConstraintWidget.L[barrierType];
        localChildAnchor.g = localSolverVariable;
        int j;
        // The child's offset e counts only when its anchor's target d belongs to this barrier;
        // otherwise 0 is used.
        if ((localChildAnchor.d != null) && (localChildAnchor.d.b_3 == this)) {
          j = localChildAnchor.e;
        } else {
          j = 0;
        }
        int m = barrierType;
        // Types outside 0 to 3 returned earlier, so this branch is RIGHT or BOTTOM. Example:
        // margin 8 and offset 2 give h with 10 for RIGHT, j with 6 for LEFT, and e with 10 for
        // both.
        if ((m != 0) && (m != TOP)) {
          paramLinearSystem.h(localConstraintAnchor.g, localSolverVariable, margin + j, bool);
        } else {
          paramLinearSystem.j(localConstraintAnchor.g, localSolverVariable, margin - j, bool);
        }
        paramLinearSystem.e(localConstraintAnchor.g, localSolverVariable, margin + j, strength);
      }
    }
    i = barrierType;
    if (i == 0)
    {
      // Each branch ties the barrier's anchor pair at L indices 0 and 1, or 2 and 3, with e at
      // strength 8, then links to P's anchors at strengths 4 and 0.
      paramLinearSystem.e(F.g, D.g, 0, 8);
      paramLinearSystem.e(D.g, P.F.g, 0, 4);
      paramLinearSystem.e(D.g, P.D.g, 0, 0);
      return;
    }
    if (i == RIGHT)
    {
      paramLinearSystem.e(D.g, F.g, 0, 8);
      paramLinearSystem.e(D.g, P.D.g, 0, 4);
      paramLinearSystem.e(D.g, P.F.g, 0, 0);
      return;
    }
    if (i == TOP)
    {
      paramLinearSystem.e(G.g, E.g, 0, 8);
      paramLinearSystem.e(E.g, P.G.g, 0, 4);
      paramLinearSystem.e(E.g, P.E.g, 0, 0);
      return;
    }
    if (i == BOTTOM)
    {
      paramLinearSystem.e(E.g, G.g, 0, 8);
      paramLinearSystem.e(E.g, P.E.g, 0, 4);
      paramLinearSystem.e(E.g, P.G.g, 0, 0);
    }
  }
  
  @Override
  public boolean g()
  {
    // Always true, so a Barrier nested as a child is never skipped by the filter in f.
    return true;
  }
  
  @Override
  public void m(ConstraintWidget paramConstraintWidget, HashMap<ConstraintWidget, ConstraintWidget> paramHashMap)
  {
    // The parent copy runs first; the cast throws ClassCastException if the source is not a
    // Barrier.
    super.m(paramConstraintWidget, paramHashMap);
    Barrier localBarrier = (Barrier)paramConstraintWidget;
    barrierType = localBarrier.barrierType;
    allowsGoneWidgets = localBarrier.allowsGoneWidgets;
    margin = localBarrier.margin;
  }
  
  public boolean getAllowsGoneWidgets()
  {
    return allowsGoneWidgets;
  }
  
  @Override
  public String toString()
  {
    // Yields "[Barrier] X {a, b}", where X and each child entry come from v(); with no children
    // the braces are empty.
    Object localObject = StringConcat4.concat("[Barrier] ", v());
    localObject = StringConcat4.concat((String)localObject, " {");
    int i = 0;
    while (i < childCount)
    {
      ConstraintWidget localConstraintWidget = children[i];
      if (i > 0) {
        localObject = StringConcat4.concat((String)localObject, ", ");
      }
      localObject = StringBuilderFactory.create((String)localObject).append(localConstraintWidget.v()).toString();
      i += 1;
    }
    return StringConcat4.concat((String)localObject, "}");
  }
  
  public int getBarrierType()
  {
    return barrierType;
  }
  
  public int getMargin()
  {
    return margin;
  }
  
  public void adjustChildren()
  {
    int i = 0;
    while (i < childCount)
    {
      ConstraintWidget localConstraintWidget = children[i];
      int j = barrierType;
      // S0 gets 0 for LEFT or RIGHT and 1 for TOP or BOTTOM; any other type leaves children
      // unchanged.
      if ((j != 0) && (j != RIGHT))
      {
        if ((j == TOP) || (j == BOTTOM)) {
          localConstraintWidget.S0(1, true);
        }
      }
      else {
        localConstraintWidget.S0(0, true);
      }
      i += 1;
    }
  }
  
  public void setAllowsGoneWidgets(boolean paramBoolean)
  {
    allowsGoneWidgets = paramBoolean;
  }
  
  public void setBarrierType(int paramInt)
  {
    barrierType = paramInt;
  }
  
  public void setMargin(int paramInt)
  {
    margin = paramInt;
  }
}

/*
 * Stand-in for SpEditTool (com.github.sunhapper:SpEditTool, not served by Maven Central): the
 * marker of spans that SpXEditText treats as one unit.
 */
package com.sunhapper.x.spedit.mention.span;

/**
 * A span whose text is selected and deleted as a whole.
 */
public interface IntegratedSpan {
}

/*
 * Turns a flat list of CodeItem records into trees by putting each item into the child list of the
 * item whose number equals its parent number. The items are changed in place, and only the roots
 * are returned. Both loop-based builders compare every pair of items.
 */
package com.dallalix.kiaf.common.code.util;

import com.dallalix.kiaf.common.code.entity.CodeItem;

import java.util.ArrayList;
import java.util.List;

public class TreeUtil {
    /**
     * 使用双重for建树
     */
    public static List<CodeItem> build(List<CodeItem> codeItemList) {
        List<CodeItem> trees = new ArrayList<>();
        for (CodeItem tree1 : codeItemList) {
            // An item with parent "-1" is a root. For example, A (no 1, parent -1) and B (no 2,
            // parent 1) give [A], with A's children [B].
            if ("-1".equals(tree1.getParentNo())) {
                trees.add(tree1);
            }
            for (CodeItem tree2 : codeItemList) {
                if (tree2.getParentNo().equals(tree1.getNo())) {
                    // The child list is created only when the first child is found, so leaf items
                    // keep a null child list.
                    if (tree1.getCodeItemList() == null) {
                        tree1.setCodeItemList(new ArrayList<>());
                    }
                    tree1.getCodeItemList().add(tree2);
                }
            }
        }
        return trees;
    }

    /**
     * 按code level建树
     * @param rootCodeLevel 根节点的level
     */
    public static List<CodeItem> buildWithCodeLevel(List<CodeItem> codeItemList,String rootCodeLevel) {
        List<CodeItem> trees = new ArrayList<>();
        // A null level falls back to "0", so items at level "0" become the roots.
        if(rootCodeLevel == null){
            rootCodeLevel = "0";
        }
        for (CodeItem tree1 : codeItemList) {
            if (rootCodeLevel.equals(tree1.getCodeLevel())) {
                trees.add(tree1);
            }
            for (CodeItem tree2 : codeItemList) {
                if (tree2.getParentNo().equals(tree1.getNo())) {
                    if (tree1.getCodeItemList() == null) {
                        tree1.setCodeItemList(new ArrayList<>());
                    }
                    tree1.getCodeItemList().add(tree2);
                }
            }
        }
        return trees;
    }

    /**
     * 使用递归方法建树
     */
    public static List<CodeItem> buildByRecursive(List<CodeItem> codeItemList) {
        List<CodeItem> trees = new ArrayList<>();
        for (CodeItem tree : codeItemList) {
            if ("-1".equals(tree.getParentNo()) ) {
                trees.add(findChildren(tree,codeItemList));
            }
        }
        return trees;
    }

    /**
     * 递归查找子节点
     */
    private static CodeItem findChildren(CodeItem tree, List<CodeItem> treeNodes) {
        // The child list is reset before filling, so calling this again replaces the children
        // instead of appending them. The recursion goes as deep as the tree and only stops if the
        // parent links contain no cycle.
        tree.setCodeItemList(new ArrayList<>());
        for (CodeItem it : treeNodes) {
            if (tree.getNo().equals(it.getParentNo())) {
                if (tree.getCodeItemList() == null) {
                    tree.setCodeItemList(new ArrayList<>());
                }
                tree.getCodeItemList().add(findChildren(it,treeNodes));
            }
        }
        return tree;
    }
}

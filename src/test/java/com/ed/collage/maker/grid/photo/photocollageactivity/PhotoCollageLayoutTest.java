/*
 * Checks the collage layouts that AnimatableValueParser returns for 1 to 9 photos, and the
 * rebuilding of a layout from its saved Info. The first test lays each layout out in a 1000 square
 * and samples a grid of points to confirm the pieces tile it without overlap. It also compares
 * corner signatures so that no two themes for the same count match. The second test moves a line
 * in one straight and one slant layout, copies its lines into an Info, and expects createLayout to
 * return the same corners.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.slant.ThreeSlantLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight.FiveStraightLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.Area;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.Line;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.PhotoCollageLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PhotoCollageLayoutTest {

    /**
     * Every point of the bounds lies in exactly one piece (one-piece layouts frame their piece, so
     * there only in at most one), and the themes of a count differ.
     */
    @Test
    public void everyLayoutCutsTheBoundsIntoDistinctPiecesWithoutOverlap() {
        for (int count = 1; count <= 9; count++) {
            List<PhotoCollageLayout> layouts = AnimatableValueParser.getLayouts(count);
            Set<String> shapes = new HashSet<>();
            for (PhotoCollageLayout layout : layouts) {
                // Bounds must be set before performLayout, which computes the areas read below.
                layout.setOuterBounds(new RectF(0, 0, 1000, 1000));
                layout.performLayout();
                // Identifies the layout in failure messages.
                String name = layout.getClass().getSimpleName() + " " + layout.theme;
                assertEquals(name, count, layout.getAreaCount());
                // Odd steps and offsets keep samples off round coordinates, where a boundary could
                // put a point in two pieces or none. That gives about 108 by 110 points per
                // layout.
                for (float x = 3.7f; x < 1000; x += 9.3f) {
                    for (float y = 2.9f; y < 1000; y += 9.1f) {
                        int inside = 0;
                        for (Area area : layout.getAreas()) {
                            inside += area.contains(x, y) ? 1 : 0;
                        }
                        assertTrue(name + " at " + x + "," + y, count == 1 ? inside <= 1 : inside == 1);
                    }
                }
                // The signature lists every corner, rounded, in area order, so two themes collide
                // only if all their pieces match in the same order.
                StringBuilder shape = new StringBuilder();
                for (Area area : layout.getAreas()) {
                    for (PointF p : area.corners()) {
                        shape.append(Math.round(p.x)).append(',').append(Math.round(p.y)).append(' ');
                    }
                }
                // Set.add returns false when this count has already produced the same signature.
                assertTrue(name + " repeats another theme", shapes.add(shape.toString()));
            }
        }
    }

    /**
     * A saved layout with a moved line comes back with the same pieces.
     */
    @Test
    public void infoRebuildsStraightAndSlantLayoutsWithMovedLines() {
        for (PhotoCollageLayout source : Arrays.asList(new FiveStraightLayout(4), new ThreeSlantLayout(0))) {
            source.setOuterBounds(new RectF(0, 0, 600, 600));
            source.performLayout();
            // Moving the first line by 40 makes the saved positions differ from the default ones.
            source.moveLine(source.getLines().get(0), 40);
            PhotoCollageLayout.Info info = new PhotoCollageLayout.Info();
            // createLayout is given type 1 for the slant layout and 0 for the straight one.
            info.type = source instanceof ThreeSlantLayout ? 1 : 0;
            info.steps = source.steps;
            // Right and bottom match the 600 bounds; left and top keep their defaults.
            info.right = 600;
            info.bottom = 600;
            for (Line line : source.getLines()) {
                PhotoCollageLayout.LineInfo lineInfo = new PhotoCollageLayout.LineInfo();
                lineInfo.startX = line.startPoint().x;
                lineInfo.startY = line.startPoint().y;
                lineInfo.endX = line.endPoint().x;
                lineInfo.endY = line.endPoint().y;
                info.lineInfos.add(lineInfo);
            }
            PhotoCollageLayout rebuilt = AnimatableValueParser.createLayout(info);
            // Area count, the first line's y and every corner of every piece must match within
            // 0.01, in the same order.
            assertEquals(source.getAreaCount(), rebuilt.getAreaCount());
            assertEquals(source.getLines().get(0).startPoint().y, rebuilt.getLines().get(0).startPoint().y, 0.01f);
            for (int i = 0; i < source.getAreaCount(); i++) {
                for (int c = 0; c < 4; c++) {
                    assertEquals(source.getArea(i).corners()[c].x, rebuilt.getArea(i).corners()[c].x, 0.01f);
                    assertEquals(source.getArea(i).corners()[c].y, rebuilt.getArea(i).corners()[c].y, 0.01f);
                }
            }
        }
    }
}

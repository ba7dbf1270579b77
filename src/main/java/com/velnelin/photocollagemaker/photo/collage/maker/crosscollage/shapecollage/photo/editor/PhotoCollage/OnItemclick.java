/*
 * A one-method callback; PuzzleAdapter wraps it to add the chosen layout's list position.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage;

/**
 * A layout chosen in the editor's layout list, with its theme.
 */
public interface OnItemclick {
    void onItemClick(PuzzleLayout puzzleLayout, int theme);
}

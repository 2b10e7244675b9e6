/*
 * Scatters 36 decorative paper images over the screen. The constructor builds three images of each
 * of twelve textures and 36 slot coordinates given as fractions of BiteBite.WIDTH and
 * BiteBite.HEIGHT. addActors puts every image on a stage, then deals the slots out at random so
 * that no slot is dealt twice, and fades each image in from transparent. removeActors takes the
 * images off again. The same images and slots are reused, so each addActors call reshuffles which
 * image lands in which slot.
 */
package com.seltevik.bitebite.actor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.utils.GameResources;

import java.util.ArrayList;
import java.util.List;

public class Papers
{
	/**
	 * Three images per texture, 36 in all; list order only decides the order in which slots are
	 * drawn, since each slot is picked at random.
	 */
	private List<Image>		papers;
	/**
	 * Screen coordinates of the slots, fixed at construction from BiteBite.WIDTH and
	 * BiteBite.HEIGHT. A few x factors are slightly negative, so those pieces start just past the
	 * left edge. It has 36 entries, matching the image count, so a placement never has to reuse a
	 * slot.
	 */
	private List<Vector2>	positions;
	/**
	 * Slots not yet handed out in the current placement. It is refilled from positions at the
	 * start of each placement.
	 */
	private List<Vector2>	positionsAux;

	public Papers(GameResources gameResources)
	{
		papers = new ArrayList<Image>();
		positions = new ArrayList<Vector2>();
		positionsAux = new ArrayList<Vector2>();

		// Load Papers colors
		papers.add(new Image(gameResources.papelitoAmarillo));
		papers.add(new Image(gameResources.papelitoAmarillo));
		papers.add(new Image(gameResources.papelitoAmarillo));
		papers.add(new Image(gameResources.papelitoAzul));
		papers.add(new Image(gameResources.papelitoAzul));
		papers.add(new Image(gameResources.papelitoAzul));
		papers.add(new Image(gameResources.papelitoBlanco));
		papers.add(new Image(gameResources.papelitoBlanco));
		papers.add(new Image(gameResources.papelitoBlanco));
		papers.add(new Image(gameResources.papelitoEstrellaAmarillo));
		papers.add(new Image(gameResources.papelitoEstrellaAmarillo));
		papers.add(new Image(gameResources.papelitoEstrellaAmarillo));
		papers.add(new Image(gameResources.papelitoEstrellaBlanco));
		papers.add(new Image(gameResources.papelitoEstrellaBlanco));
		papers.add(new Image(gameResources.papelitoEstrellaBlanco));
		papers.add(new Image(gameResources.papelitoEstrellaNaranja));
		papers.add(new Image(gameResources.papelitoEstrellaNaranja));
		papers.add(new Image(gameResources.papelitoEstrellaNaranja));
		papers.add(new Image(gameResources.papelitoEstrellaVerde));
		papers.add(new Image(gameResources.papelitoEstrellaVerde));
		papers.add(new Image(gameResources.papelitoEstrellaVerde));
		papers.add(new Image(gameResources.papelitoNaranja84));
		papers.add(new Image(gameResources.papelitoNaranja84));
		papers.add(new Image(gameResources.papelitoNaranja84));
		papers.add(new Image(gameResources.papelitoNaranja86));
		papers.add(new Image(gameResources.papelitoNaranja86));
		papers.add(new Image(gameResources.papelitoNaranja86));
		papers.add(new Image(gameResources.papelitoRosa));
		papers.add(new Image(gameResources.papelitoRosa));
		papers.add(new Image(gameResources.papelitoRosa));
		papers.add(new Image(gameResources.papelitoVerde));
		papers.add(new Image(gameResources.papelitoVerde));
		papers.add(new Image(gameResources.papelitoVerde));
		papers.add(new Image(gameResources.papelitoVioleta));
		papers.add(new Image(gameResources.papelitoVioleta));
		papers.add(new Image(gameResources.papelitoVioleta));

		// Relative position
		positions.add(new Vector2(BiteBite.WIDTH * 0.6f, BiteBite.HEIGHT * 0.02f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.17f, BiteBite.HEIGHT * 0.06f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.46f, BiteBite.HEIGHT * 0.12f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.11f, BiteBite.HEIGHT * 0.14f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.62f, BiteBite.HEIGHT * 0.15f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.78f, BiteBite.HEIGHT * 0.14f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.9f, BiteBite.HEIGHT * 0.15f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.04f, BiteBite.HEIGHT * 0.19f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.16f, BiteBite.HEIGHT * 0.21f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.39f, BiteBite.HEIGHT * 0.19f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.48f, BiteBite.HEIGHT * 0.25f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.79f, BiteBite.HEIGHT * 0.28f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.94f, BiteBite.HEIGHT * 0.34f));
		positions.add(new Vector2(BiteBite.WIDTH * -0.01f, BiteBite.HEIGHT * 0.30f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.16f, BiteBite.HEIGHT * 0.35f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.01f, BiteBite.HEIGHT * 0.38f));
		positions.add(new Vector2(BiteBite.WIDTH * -0.01f, BiteBite.HEIGHT * 0.56f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.50f, BiteBite.HEIGHT * 0.65f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.03f, BiteBite.HEIGHT * 0.64f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.76f, BiteBite.HEIGHT * 0.69f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.90f, BiteBite.HEIGHT * 0.68f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.06f, BiteBite.HEIGHT * 0.76f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.15f, BiteBite.HEIGHT * 0.78f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.47f, BiteBite.HEIGHT * 0.80f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.86f, BiteBite.HEIGHT * 0.78f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.07f, BiteBite.HEIGHT * 0.85f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.29f, BiteBite.HEIGHT * 0.88f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.39f, BiteBite.HEIGHT * 0.91f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.52f, BiteBite.HEIGHT * 0.95f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.83f, BiteBite.HEIGHT * 0.90f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.88f, BiteBite.HEIGHT * 0.96f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.82f, BiteBite.HEIGHT * 0.43f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.91f, BiteBite.HEIGHT * 0.52f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.09f, BiteBite.HEIGHT * 0.97f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.55f, BiteBite.HEIGHT * 0.34f));
		positions.add(new Vector2(BiteBite.WIDTH * 0.64f, BiteBite.HEIGHT * 0.86f));
	}

	/**
	 * Starts a fresh placement: refilling positionsAux first makes every slot available again,
	 * then each image takes one slot and fades in.
	 */
	private void papersPosition()
	{
		// A copy, so removing handed-out slots never shrinks positions itself.
		positionsAux = new ArrayList<Vector2>(positions);
		for (Image p : papers)
		{
			imagePosicion(p);

			// Fade in anim
			p.setColor(p.getColor().r, p.getColor().g, p.getColor().b, 0f);
			// The fade runs over 0.7 seconds as the stage acts, which is why addActors puts the
			// images on the stage before calling this.
			p.addAction(Actions.fadeIn(0.7f));
		}
	}

	/**
	 * Gives one image a random slot from those still unused and removes that slot, so within a
	 * placement no two images share a slot.
	 */
	private void imagePosicion(Image image)
	{
		// Only reached if images outnumber slots; the pool is refilled so extra images reuse slots
		// instead of indexing an empty list.
		if (positionsAux.size() == 0)
			positionsAux = new ArrayList<Vector2>(positions);

		// MathUtils.random(n) returns an int from 0 to n inclusive, so size() - 1 always yields a
		// valid index; with 3 slots left it picks 0, 1 or 2.
		Vector2 posAux = positionsAux.get(MathUtils.random(positionsAux.size() - 1));
		positionsAux.remove(posAux);

		image.setPosition(posAux.x, posAux.y);
	}

	/**
	 * Adds first and positions second, so the fade actions are attached to actors the stage will
	 * update.
	 */
	public void addActors(Stage stage)
	{
		for (Image p : papers)
			stage.addActor(p);

		papersPosition();
	}

	/**
	 * Detaches each image from its parent; slots are not reset here because the next addActors
	 * reassigns them anyway.
	 */
	public void removeActors()
	{
		for (Image p : papers)
			p.remove();
	}
}

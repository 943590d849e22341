package bellenex;

import aiinterface.CommandCenter;

import command.CommandTable;

import enumerate.Action;

import fighting.Attack;
import fighting.Fighting;
import fighting.LoopEffect;
import fighting.Motion;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;

import struct.AttackData;
import struct.CharacterData;
import struct.FrameData;

/**
 * 格闘ゲームに必要な各種処理を行う。<br>
 * (このゲームの格闘部分に特化しており，格闘ゲーム全般の処理を行う訳ではない。)
 * <br>
 * <br>
 * 下記のメソッドを順に呼び出すことで，格闘ゲームの進行が行われる。
 * {@link bellenex.MySimFighting#processingCommands()} ->
 * {@link bellenex.MySimFighting#calculationHit(int)} ->
 * {@link bellenex.MySimFighting#updateAttackParameter()} ->
 * {@link bellenex.MySimFighting#updateCharacter()}
 * 
 */
public class MySimFighting extends Fighting {
	/**
	 * There is one pending action deque per player; index 0 is player 1.
	 */
	private ArrayList<Deque<Action>> inputActions;
	private CommandCenter[] commandCenter;

	public MySimFighting() {

		this.playerCharacters = new fighting.Character[2];
		this.projectileDeque = new LinkedList<LoopEffect>();
		this.commandTable = new CommandTable();
		this.inputActions = new ArrayList<Deque<Action>>(2);
		this.commandCenter = new CommandCenter[2];

	}

	/**
	 * 初期化
	 * 
	 * @param motionList
	 *            動作リスト
	 * @param actionList
	 *            プレイヤーのアクションリスト
	 * @param frameData
	 *            フレームデータ
	 * @param playerNumber
	 *            プレイヤー番号
	 */
	public void initialize(ArrayList<ArrayList<Motion>> motionList, ArrayList<Deque<Action>> actionList,
			FrameData frameData, boolean playerNumber) {
		// Index 0 is built from frameData.getCharacter(true). A second call to initialize appends
		// past index 1, while processingCommands keeps reading the first two deques.
		for (int i = 0; i < 2; i++) {
			this.playerCharacters[i] = new fighting.Character(frameData.getCharacter(i == 0), motionList.get(i));
			this.inputActions.add(actionList.get(i));
			this.commandCenter[i] = new CommandCenter();
			this.commandCenter[i].setFrameData(frameData, i == 0);
		}
		// projectile
		Deque<AttackData> projectiles = frameData.getProjectiles();
		for (AttackData temp : projectiles) {
			this.projectileDeque.addLast(new LoopEffect(new Attack(temp), null));
		}
	}

	/**
	 * 格闘ゲーム処理。下記のメソッドを順に呼び出すことで，格闘ゲームの進行が行われる。
	 * {@link bellenex.MySimFighting#processingCommands()} ->
	 * {@link bellenex.MySimFighting#calculationHit(int)} ->
	 * {@link bellenex.MySimFighting#updateAttackParameter()} ->
	 * {@link bellenex.MySimFighting#updateCharacter()}
	 * 
	 * @param currentFrame
	 *            経過フレーム数
	 */
	public void processingFight(int currentFrame) {
		// The order matters: commands start actions, hits are resolved on the resulting attacks,
		// then attacks and characters advance.
		processingCommands();
		calculationHit(currentFrame);
		updateAttackParameter();
		updateCharacter();
		
	}

	/**
	 * キャラクタに与えられている行動を処理する。
	 */
	public void processingCommands() {
		for (int i = 0; i < 2; i++) {
			// 一人目が1P	
			Deque<Action> actList = inputActions.get(i);
			// Each player runs at most one queued action per frame. An action that ableAction
			// rejects stays at the head and is retried next frame, unless the player has control
			// but not the energy for it: then it is dropped so the actions behind it can run. A
			// null or empty deque is skipped.
			if (actList != null && !actList.isEmpty() && ableAction(playerCharacters[i], actList.getFirst())) {
				Action act = actList.removeFirst();
				playerCharacters[i].runAction(act, true);
			} else if (actList != null && !actList.isEmpty() && playerCharacters[i].isControl()
					&& playerCharacters[i].getEnergy() < playerCharacters[i].motion(actList.getFirst()).energyCost) {
				actList.removeFirst();
			}
		}
	}

	/**
	 * 攻撃発動処理。<br>
	 * 飛び道具に当たり判定の検出。<br>
	 * 当たっている場合、必要な処理(相手キャラクタを攻撃する)を行う。<br>
	 * また自分自身の攻撃挙動に問題ないかチェックする。<br>
	 * (攻撃中ではなく、攻撃をヒットさせていた場合、当たり判定を消滅させるなど)<br>
	 * さらに、攻撃が当てられたかチェックし、必要な処理を行う。<br>
	 * コンボが終了したかもチェックする。
	 * 
	 * @param currentFrame
	 *            フレーム数
	 */
	protected void calculationHit(int currentFrame) {
		// isHit is indexed by the attacking player.
		boolean[] isHit = new boolean[2];

		// projectile
		int dequeSize = this.projectileDeque.size();
		// The size is read first so that projectiles re-appended during this pass are not visited
		// again.
		for (int i = 0; i < dequeSize; i++) {
			LoopEffect projectile = this.projectileDeque.removeFirst();
			// The projectile hits the player other than its owner; an owner of player 1 (true)
			// targets index 1.
			int opponentIndex = (projectile.getAttack().isPlayerNumber() ? 1 : 0);

			if (detectionHit(playerCharacters[opponentIndex], projectile.getAttack())) {
				int myIndex = (opponentIndex == 0 ? 1 : 0);
				playerCharacters[opponentIndex].hitAttack(playerCharacters[myIndex], projectile.getAttack(), currentFrame);
			} else {
				// 当たってない場合は飛び道具を残す
				this.projectileDeque.addLast(projectile);
			}
		}

		// character
		for (int i = 0; i < 2; i++) {
			// Hit confirmation and attack removal wait for the next loop, after both players'
			// attacks have been checked.
			int opponentIndex = (i == 0 ? 1 : 0);
			Attack attack = playerCharacters[i].getAttack();
			if (detectionHit(playerCharacters[opponentIndex], attack)) {
				isHit[i] = true;
				playerCharacters[opponentIndex].hitAttack(playerCharacters[i], attack, currentFrame);
			}
		}

		// character
		for (int i = 0; i < 2; i++) {
			// 当たっていた
			if (isHit[i]) {
				// 攻撃が相手に当たった -> ヒットコンファーム。 攻撃インスタンスも消滅。
				playerCharacters[i].setHitConfirm(true);
				playerCharacters[i].destroyAttackInstance();
			}
			
			// The hit count resets whenever the combo is no longer valid, whether or not anything
			// hit this frame.
			if (!playerCharacters[i].isComboValid(currentFrame)) {
				// コンボ終了
				playerCharacters[i].setHitCount(0);
			}
		}
	}

	/**
	 * 攻撃発動関連のパラメーター更新。
	 */
	protected void updateAttackParameter() {
		// projectile
		int dequeSize = this.projectileDeque.size();
		// Projectiles whose updateProjectileAttack returns false are dropped; the rest keep their
		// order.
		for (int i = 0; i < dequeSize; i++) {
			LoopEffect projectile = this.projectileDeque.removeFirst();
			if (projectile.getAttack().updateProjectileAttack()) {
				this.projectileDeque.addLast(projectile);
			}
		}

		// character
		for (int i = 0; i < 2; i++) {
			if (playerCharacters[i].getAttack() != null) {
				if (!playerCharacters[i].getAttack().update(playerCharacters[i])) {
					// 攻撃インスタンス消滅
					playerCharacters[i].destroyAttackInstance();
				}
			}
		}
	}

	/**
	 * キャラクター関連のパラメーター更新。 また相手とのいざこざ処理も行う。
	 */
	protected void updateCharacter() {
		for (int i = 0; i < 2; i++) {
			playerCharacters[i].update();
			// A projectile attack moves from the character into the projectile deque, so from then
			// on it is handled by the projectile passes.
			if (playerCharacters[i].getAttack() != null && playerCharacters[i].getAttack().isProjectile()) {
				this.projectileDeque.addLast(new LoopEffect(playerCharacters[i].getAttack(), null));
				playerCharacters[i].destroyAttackInstance();
			}
			// Facing is updated only while the character has control.
			if (playerCharacters[i].isControl()) {
				playerCharacters[i].frontDecision(playerCharacters[(i == 0 ? 1 : 0)].getHitAreaCenterX());
			}
		}
		// Push, fusion and end-of-stage checks run after both characters have moved.
		detectionPush();
		detectionFusion();
		decisionEndStage();
	}

	/**
	 * ゲーム情報を更新する(インスタンスを作り替える)
	 * 
	 * @param nowFrame
	 *            現在のフレーム数
	 * @param round
	 *            現在のキャラクタ設置回数
	 * @return 現在の状態を表したゲーム情報
	 */
	public FrameData createFrameData(int nowFrame, int round) {
		// characterDataを作り直す
		CharacterData[] characterData = new CharacterData[2];
		// Characters and projectiles are copied into new data objects for the returned FrameData.
		for (int i = 0; i < 2; i++) {
			characterData[i] = new CharacterData(playerCharacters[i]);
		}

        Deque<AttackData> newAttackDeque = new LinkedList<AttackData>();
        for (LoopEffect loopEffect : projectileDeque) {
            newAttackDeque.addLast(new AttackData(loopEffect.getAttack()));
        }

        return new FrameData(characterData, nowFrame, round, newAttackDeque);
	}

}

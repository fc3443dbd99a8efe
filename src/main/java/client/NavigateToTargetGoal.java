/*
 * Makes a mob walk toward its owner once the owner is farther than startDistance, until the owner
 * is within stopDistance, the navigator has no path or the mob sits. canUse captures the owner as
 * target, start resets the cooldown and saves then clears the navigator's water-avoid flag, tick
 * repaths every tenth tick and may teleport the mob beside the owner, and stop clears target and
 * path.
 */
package client;

import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.MobEntity2;
import game.World;

public class NavigateToTargetGoal extends Goal
	{
		private MobEntity2 mob;
		private LivingEntity2 target;
		World world;
		private double speed;
		private PathNavigator navigator;
		/**
		 * Counts down in tick; starting at 0 makes the first tick repath at once.
		 */
		private int cooldown;
		float stopDistance;
		float startDistance;
		private boolean savedFlag;
		private static final String errorMessage;

		static
		{
			// XOR-decoded exception message
			char[] chars = "".toCharArray();

			for (int index = 0; index < chars.length; index++)
			{
				int key;

				switch (index % 5)
				{
					case 0:
						key = 95;
						break;
					case 1:
						key = 40;
						break;
					case 2:
						key = 14;
						break;
					case 3:
						key = 82;
						break;
					default:
						key = 103;
						break;
				}

				chars[index] = (char)(chars[index] ^ key);
			}

			errorMessage = new String(chars).intern();
		}

		public NavigateToTargetGoal(MobEntity2 entity, double speed, float d, float stopping)
		{
			this.mob = entity;
			this.world = entity.world;
			this.speed = speed;
			this.navigator = entity.getNavigator();
			this.startDistance = d;
			this.stopDistance = stopping;
			this.setMutexBits(3);

			// start, stop and tick cast the navigator to GroundPathNavigator, so any other
			// navigator is rejected here.
			if (!(entity.getNavigator() instanceof GroundPathNavigator))
			{
				throw new IllegalArgumentException(errorMessage);
			}
		}

		/**
		 * Returns whether this goal should begin execution.
		 */
		@Override
		public boolean canUse()
		{
			LivingEntity2 entitylivingbase = this.mob.getOwner();

			if (entitylivingbase == null)
			{
				return false;
			}
			else if (this.mob.isSitting())
			{
				return false;
			}
			else if (this.mob.getDistanceSq(entitylivingbase) < (double)(this.startDistance * this.startDistance))
			{
				return false;
			}
			else
			{
				this.target = entitylivingbase;
				return true;
			}
		}

		/**
		 * Returns whether an in-progress goal should continue executing
		 */
		@Override
		public boolean shouldContinue()
		{
			// With stopDistance 2 the goal ends once the squared distance drops to 4 or less.
			return !this.navigator.noPath() && this.mob.getDistanceSq(this.target) > (double)(this.stopDistance * this.stopDistance)
					&& !this.mob.isSitting();
		}

		/**
		 * Execute a one shot task or start executing a continuous task
		 */
		@Override
		public void start()
		{
			this.cooldown = 0;
			this.savedFlag = ((GroundPathNavigator)this.mob.getNavigator()).getAvoidsWater();
			((GroundPathNavigator)this.mob.getNavigator()).setAvoidsWater(false);
		}

		/**
		 * Reset the task's internal state.
		 */
		@Override
		public void stop()
		{
			this.target = null;
			this.navigator.clearPath();
			((GroundPathNavigator)this.mob.getNavigator()).setAvoidsWater(true);
		}

		/**
		 * Keep ticking a continuous task that has already been started
		 */
		@Override
		public void tick()
		{
			this.mob.getLookHelper()
					.lookAt(this.target, 10.0F, (float)this.mob
							.getVerticalFaceSpeed());

			if (!this.mob.isSitting())
			{
				// Predecrement spaces repaths ten ticks apart: cooldown goes 9, 8, down to 0, then
				// resets to 10.
				if (--this.cooldown <= 0)
				{
					this.cooldown = 10;

					if (!this.navigator.tryMoveToEntity(this.target, this.speed))
					{
						// 144 is 12 squared, so teleporting is tried only when the owner is at
						// least 12 units away and the mob is unleashed.
						if (!this.mob.isLeashed() && this.mob.getDistanceSq(this.target) >= 144.0D)
						{
							// i and j are the corner of a 5 by 5 square around the owner's block
							// column; k is the owner's feet level.
							int i = MathHelper.floor(this.target.posX) - 2;
							int j = MathHelper.floor(this.target.posZ) - 2;
							int k = MathHelper.floor(this.target.getBoundingBox().minY);

							// Teleport onto a free spot with solid ground around the target, skipping the inner square
							for (int l = 0; l <= 4; ++l)
							{
								for (int i1 = 0; i1 <= 4; ++i1)
								{
									// Cells with both l and i1 in 1 to 3 fail the first test,
									// leaving 16 border cells; each also needs solid ground below
									// and room at feet and head.
									if ((l < 1 || i1 < 1 || l > 3 || i1 > 3)
											&& World.hasSolidTopSurface(this.world, new BlockPos3(i + l, k - 1, j + i1))
											&& !this.world.getBlockState(new BlockPos3(i + l, k, j + i1)).getBlock().isFullCube()
											&& !this.world.getBlockState(new BlockPos3(i + l, k + 1, j + i1)).getBlock().isFullCube())
									{
										// Adding 0.5 centres the mob on the block; returning stops
										// at the first fitting cell, scanned by l then i1.
										this.mob.setLocationAndAngles((float)(i + l) + 0.5F, (float)k, (float)(j + i1) + 0.5F,
												this.mob.rotationYaw, this.mob.rotationPitch);
										this.navigator.clearPath();
										return;
									}
								}
							}
						}
					}
				}
			}
		}
	}

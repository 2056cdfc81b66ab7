/*
 * Returns each migration record unchanged, so this processing step performs no validation or
 * transformation.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.smx.corpv2.dto.MigracionFuncionarioPerfilDTO;
import ec.com.smx.corpv2.gestor.IValidacionMigracionPerfilGestor;

public class ValidacionMigracionPerfilGestor implements IValidacionMigracionPerfilGestor  {

	@Override
	public MigracionFuncionarioPerfilDTO process(
			final MigracionFuncionarioPerfilDTO migracionFuncionarioPerfil)
					throws Exception {
		return migracionFuncionarioPerfil;
	}

}

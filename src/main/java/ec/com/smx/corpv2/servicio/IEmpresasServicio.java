/*
 * Declares operations to create, update and search companies and their locations, to create and
 * update staff-person-location links, and to activate or inactivate contact data; every operation
 * declares CorporativoException. Company create and update return an EmpresaVO. Location
 * operations take a LocalizacionVO, and staff links arrive wrapped in the generic BaseVO.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.FuncionarioPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.EmpresaVO;
import ec.com.smx.corpv2.vo.LocalizacionVO;

import java.util.Collection;

/**
 * Servicios de empresas y sus localizaciones.
 */
public interface IEmpresasServicio {

	EmpresaVO transCrearEmpresa(EmpresaVO empresaVO) throws CorporativoException;

	EmpresaVO transActualizarEmpresa(EmpresaVO empresaVO) throws CorporativoException;

	Collection<EmpresaDTO> findEmpresas(EmpresaDTO empresaDTO) throws CorporativoException;

	void transCrearFuncionarioPersonaLocalizacion(
			BaseVO<FuncionarioPersonaLocalizacionDTO> funcionarioPersonaLocalizacionVO) throws CorporativoException;

	void transActualizarFuncionarioPersonaLocalizacion(
			BaseVO<FuncionarioPersonaLocalizacionDTO> funcionarioPersonaLocalizacionVO) throws CorporativoException;

	void transActualizarLocalizacion(LocalizacionVO localizacionVO) throws CorporativoException;

	void transCrearLocalizacion(LocalizacionVO localizacionVO) throws CorporativoException;

	/**
	 * Takes a location value object and a company value object together in one call and returns
	 * nothing.
	 */
	void transCrearEmpresaLocalizacion(LocalizacionVO localizacionVO, EmpresaVO empresaVO) throws CorporativoException;

	/**
	 * Takes no arguments and returns the value as a String.
	 */
	String findNextRucFicticio() throws CorporativoException;

	EmpresaDTO findEmpresa(String numRuc, String estadoEmp) throws CorporativoException;

	/**
	 * Keyed by company code and location state, plus the Integer tipoLocTIC and String
	 * tipoLocValor pair.
	 */
	LocalizacionDTO findLocalizacionMatriz(Long codigoEmpresa, String estadoLocalizacion, Integer tipoLocTIC,
			String tipoLocValor) throws CorporativoException;

	/**
	 * Takes two separate collections, contactosActivar and contactosInactivar, and a Long
	 * localizacionEnc.
	 */
	void activarInactivarDatoContactoPersonaLocalizacionDTO(
			Collection<DatoContactoPersonaLocalizacionDTO> contactosActivar,
			Collection<DatoContactoPersonaLocalizacionDTO> contactosInactivar,
			Long localizacionEnc) throws CorporativoException;

}
